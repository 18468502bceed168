/*
 * Connects the activity_window_detail layout to typed view references. inflate turns the layout
 * resource into a view tree and passes its root to bind. bind looks up eighteen child views by id
 * in a fixed order, and either builds the binding from all of them or throws at the first one that
 * is missing. Callers then use getRoot for the tree and read the public fields for individual
 * views. Every reference is final and set once, so it stays tied to the tree it was bound from.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CheckableTextView;
import cn.selritor.notepad.widget.CircleImageView;
import cn.selritor.notepad.widget.FixedImageView;
import cn.selritor.notepad.widget.LayoutTitleActivity;
import cn.selritor.notepad.widget.LayoutTouchVoiceComment;
import cn.selritor.notepad.widget.LayoutWindowDetail;

/**
 * Holds references into exactly one inflated tree; binding a new tree needs a new instance from
 * inflate or bind.
 */
public final class ActivityWindowDetailBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, whose return type is narrowed from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View attach;

  @NonNull
  public final CheckableTextView commentGroup;

  @NonNull
  public final TextView commentReplyHint;

  @NonNull
  public final View divider;

  @NonNull
  public final FixedImageView ivItemWindowDetailPic;

  @NonNull
  public final CircleImageView ivItemWindowDetailPortrait;

  @NonNull
  public final ImageView ivItemWindowDetailTop;

  @NonNull
  public final ImageView ivWindowDetailShared;

  @NonNull
  public final LayoutTitleActivity layoutTitleWindowDetail;

  @NonNull
  public final LayoutTouchVoiceComment layoutTouchVoice;

  @NonNull
  public final LayoutWindowDetail layoutWindowDetail;

  @NonNull
  public final LinearLayout llWindowDetail;

  @NonNull
  public final View popFakePos;

  @NonNull
  public final TextView tvItemWindowDetailCommit;

  @NonNull
  public final TextView tvItemWindowDetailName;

  @NonNull
  public final TextView tvItemWindowDetailNameOnPortrait;

  @NonNull
  public final TextView tvItemWindowDetailTime;

  @NonNull
  public final CheckableTextView tvItemWindowDetailVideo;

  /**
   * Private so that instances come only from bind, which has already checked each view for null;
   * the constructor copies the references and performs no checks of its own.
   */
  private ActivityWindowDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View attach,
      @NonNull CheckableTextView commentGroup, @NonNull TextView commentReplyHint,
      @NonNull View divider, @NonNull FixedImageView ivItemWindowDetailPic,
      @NonNull CircleImageView ivItemWindowDetailPortrait, @NonNull ImageView ivItemWindowDetailTop,
      @NonNull ImageView ivWindowDetailShared, @NonNull LayoutTitleActivity layoutTitleWindowDetail,
      @NonNull LayoutTouchVoiceComment layoutTouchVoice,
      @NonNull LayoutWindowDetail layoutWindowDetail, @NonNull LinearLayout llWindowDetail,
      @NonNull View popFakePos, @NonNull TextView tvItemWindowDetailCommit,
      @NonNull TextView tvItemWindowDetailName, @NonNull TextView tvItemWindowDetailNameOnPortrait,
      @NonNull TextView tvItemWindowDetailTime, @NonNull CheckableTextView tvItemWindowDetailVideo) {
    this.rootView = rootView;
    this.attach = attach;
    this.commentGroup = commentGroup;
    this.commentReplyHint = commentReplyHint;
    this.divider = divider;
    this.ivItemWindowDetailPic = ivItemWindowDetailPic;
    this.ivItemWindowDetailPortrait = ivItemWindowDetailPortrait;
    this.ivItemWindowDetailTop = ivItemWindowDetailTop;
    this.ivWindowDetailShared = ivWindowDetailShared;
    this.layoutTitleWindowDetail = layoutTitleWindowDetail;
    this.layoutTouchVoice = layoutTouchVoice;
    this.layoutWindowDetail = layoutWindowDetail;
    this.llWindowDetail = llWindowDetail;
    this.popFakePos = popFakePos;
    this.tvItemWindowDetailCommit = tvItemWindowDetailCommit;
    this.tvItemWindowDetailName = tvItemWindowDetailName;
    this.tvItemWindowDetailNameOnPortrait = tvItemWindowDetailNameOnPortrait;
    this.tvItemWindowDetailTime = tvItemWindowDetailTime;
    this.tvItemWindowDetailVideo = tvItemWindowDetailVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is not attached and gets no layout params from a container;
   * the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityWindowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWindowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, inflate would return the parent instead of the
    // layout root, and bind must receive the layout root. Attaching is done separately by addView
    // below.
    View root = inflater.inflate(R.layout.activity_window_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree already inflated from this layout; rootView must be a ConstraintLayout, or
   * the cast before the constructor throws ClassCastException.
   */
  @NonNull
  public static ActivityWindowDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw with id still set to the view that was not found; the return is reached
    // only when all eighteen lookups succeed.
    missingId: {
      id = R.id.attach;
      // findChildViewById searches the descendants of rootView and yields null when none has this
      // id. The result is cast to the declared type, so a view with the right id but a different
      // class raises ClassCastException instead.
      View attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      // The order matters for the error message: if attach is found but comment_group is not, id
      // equals R.id.comment_group at the break, and only that name is reported even when later
      // views are missing as well.
      id = R.id.comment_group;
      CheckableTextView commentGroup = ViewBindings.findChildViewById(rootView, id);
      if (commentGroup == null) {
        break missingId;
      }

      id = R.id.comment_reply_hint;
      TextView commentReplyHint = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyHint == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_item_window_detail_pic;
      FixedImageView ivItemWindowDetailPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemWindowDetailPic == null) {
        break missingId;
      }

      id = R.id.iv_item_window_detail_portrait;
      CircleImageView ivItemWindowDetailPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivItemWindowDetailPortrait == null) {
        break missingId;
      }

      id = R.id.iv_item_window_detail_top;
      ImageView ivItemWindowDetailTop = ViewBindings.findChildViewById(rootView, id);
      if (ivItemWindowDetailTop == null) {
        break missingId;
      }

      id = R.id.iv_window_detail_shared;
      ImageView ivWindowDetailShared = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowDetailShared == null) {
        break missingId;
      }

      id = R.id.layout_title_window_detail;
      LayoutTitleActivity layoutTitleWindowDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleWindowDetail == null) {
        break missingId;
      }

      id = R.id.layout_touch_voice;
      LayoutTouchVoiceComment layoutTouchVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutTouchVoice == null) {
        break missingId;
      }

      id = R.id.layout_window_detail;
      LayoutWindowDetail layoutWindowDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutWindowDetail == null) {
        break missingId;
      }

      id = R.id.ll_window_detail;
      LinearLayout llWindowDetail = ViewBindings.findChildViewById(rootView, id);
      if (llWindowDetail == null) {
        break missingId;
      }

      id = R.id.pop_fake_pos;
      View popFakePos = ViewBindings.findChildViewById(rootView, id);
      if (popFakePos == null) {
        break missingId;
      }

      id = R.id.tv_item_window_detail_commit;
      TextView tvItemWindowDetailCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWindowDetailCommit == null) {
        break missingId;
      }

      id = R.id.tv_item_window_detail_name;
      TextView tvItemWindowDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWindowDetailName == null) {
        break missingId;
      }

      id = R.id.tv_item_window_detail_name_on_portrait;
      TextView tvItemWindowDetailNameOnPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWindowDetailNameOnPortrait == null) {
        break missingId;
      }

      id = R.id.tv_item_window_detail_time;
      TextView tvItemWindowDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWindowDetailTime == null) {
        break missingId;
      }

      id = R.id.tv_item_window_detail_video;
      CheckableTextView tvItemWindowDetailVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWindowDetailVideo == null) {
        break missingId;
      }

      // Reached only with all eighteen references non-null, which is what lets every field be
      // annotated NonNull.
      return new ActivityWindowDetailBinding((ConstraintLayout) rootView, attach, commentGroup,
          commentReplyHint, divider, ivItemWindowDetailPic, ivItemWindowDetailPortrait,
          ivItemWindowDetailTop, ivWindowDetailShared, layoutTitleWindowDetail, layoutTouchVoice,
          layoutWindowDetail, llWindowDetail, popFakePos, tvItemWindowDetailCommit,
          tvItemWindowDetailName, tvItemWindowDetailNameOnPortrait, tvItemWindowDetailTime,
          tvItemWindowDetailVideo);
    }
    // getResourceName converts the numeric id into its package:type/entry name, so a missing
    // tv_item_window_detail_time is reported by that entry name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
