/*
 * Binds the group book detail screen, a ConstraintLayout with seven resolved children. They are a
 * title bar, a FixedHeightImageView, a RecyclerView, a LayoutTouchVoiceCommentWithSlide, a
 * reply-hint TextView and two plain View entries, attach and popFakePos. inflate expands
 * activity_group_book_detail and passes the root to bind, which resolves all seven ids in field
 * order before calling the private constructor. A missing id ends bind with a NullPointerException
 * carrying that id's resource name, so callers never receive a binding with an absent view.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.FixedHeightImageView;
import cn.selritor.notepad.widget.LayoutTitleActivity;
import cn.selritor.notepad.widget.LayoutTouchVoiceCommentWithSlide;

/**
 * 功能：团队笔记详情界面布局绑定类
 */
public final class ActivityGroupBookDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any element type is accepted for this id; bind checks only that
   * it exists.
   */
  @NonNull
  public final View attach;

  @NonNull
  public final TextView commentReplyHint;

  @NonNull
  public final FixedHeightImageView ivBookDetailPage;

  @NonNull
  public final LayoutTitleActivity layoutTitleBookName;

  /**
   * A custom widget type resolved through the generic lookup, so the layout element must be of
   * this class or the assignment fails with ClassCastException.
   */
  @NonNull
  public final LayoutTouchVoiceCommentWithSlide layoutTouchVoice;

  @NonNull
  public final View popFakePos;

  @NonNull
  public final RecyclerView rvBookDetailIndexlist;

  /**
   * attach and popFakePos are both of type View, so swapping them here or in bind would compile
   * and bind the wrong views.
   */
  private ActivityGroupBookDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View attach,
      @NonNull TextView commentReplyHint, @NonNull FixedHeightImageView ivBookDetailPage,
      @NonNull LayoutTitleActivity layoutTitleBookName,
      @NonNull LayoutTouchVoiceCommentWithSlide layoutTouchVoice, @NonNull View popFakePos,
      @NonNull RecyclerView rvBookDetailIndexlist) {
    this.rootView = rootView;
    this.attach = attach;
    this.commentReplyHint = commentReplyHint;
    this.ivBookDetailPage = ivBookDetailPage;
    this.layoutTitleBookName = layoutTitleBookName;
    this.layoutTouchVoice = layoutTouchVoice;
    this.popFakePos = popFakePos;
    this.rvBookDetailIndexlist = rvBookDetailIndexlist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When requested, the root is added to parent below, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_group_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupBookDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.attach;
      View attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      id = R.id.comment_reply_hint;
      TextView commentReplyHint = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyHint == null) {
        break missingId;
      }

      id = R.id.iv_book_detail_page;
      FixedHeightImageView ivBookDetailPage = ViewBindings.findChildViewById(rootView, id);
      if (ivBookDetailPage == null) {
        break missingId;
      }

      id = R.id.layout_title_book_name;
      LayoutTitleActivity layoutTitleBookName = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBookName == null) {
        break missingId;
      }

      // layoutTouchVoice is the only camel-case id in this binding. Renaming it in the layout
      // needs the same change here, or this lookup fails.
      id = R.id.layoutTouchVoice;
      LayoutTouchVoiceCommentWithSlide layoutTouchVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutTouchVoice == null) {
        break missingId;
      }

      id = R.id.pop_fake_pos;
      View popFakePos = ViewBindings.findChildViewById(rootView, id);
      if (popFakePos == null) {
        break missingId;
      }

      id = R.id.rv_book_detail_indexlist;
      RecyclerView rvBookDetailIndexlist = ViewBindings.findChildViewById(rootView, id);
      if (rvBookDetailIndexlist == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The ConstraintLayout cast assumes rootView
      // is this layout's own top element.
      return new ActivityGroupBookDetailBinding((ConstraintLayout) rootView, attach,
          commentReplyHint, ivBookDetailPage, layoutTitleBookName, layoutTouchVoice, popFakePos,
          rvBookDetailIndexlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
