/*
 * Exposes the twenty-three required children of activity_comment_detail next to the
 * ConstraintLayout root. These include two view types from the app's surfaceview package and
 * several image and text views. inflate builds the tree and calls bind, which resolves each child
 * by ID in a fixed order and throws on the first absent one. Otherwise bind passes all of them to
 * the private constructor in the same order. The fields are final, so a binding always refers to
 * the tree it was built from.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.surfaceview.PenView;
import cn.selritor.notepad.surfaceview.ScrollDrawView;
import cn.selritor.notepad.widget.CircleImageView;
import cn.selritor.notepad.widget.FixedImageView;
import cn.selritor.notepad.widget.LayoutPlayDraw;
import cn.selritor.notepad.widget.LayoutTouchVoiceComment;

/**
 * Binding for activity_comment_detail.
 */
public final class ActivityCommentDetailBinding implements ViewBinding {
  /**
   * The private root, handed out by getRoot; the other fields are public and read directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.attach; the calendar detail
   * comment binding requires the same ID.
   */
  @NonNull
  public final View attach;

  /**
   * The only CardView here. Like every field it is required, so a layout lacking
   * cv_comment_detail_bottom makes bind throw.
   */
  @NonNull
  public final CardView cvCommentDetailBottom;

  /**
   * A ConstraintLayout Group: visibility changes on it are applied to the views it references,
   * which are set in the layout, not here.
   */
  @NonNull
  public final Group groupDefault;

  @NonNull
  public final ImageView ivCommentDetailBack;

  @NonNull
  public final ImageView ivCommentDetailCollect;

  /**
   * Declared as CircleImageView, so the view under this ID must be that class or a subclass;
   * otherwise the generic cast in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView ivCommentDetailPortrait;

  @NonNull
  public final ImageView ivCommentDetailShared;

  @NonNull
  public final ImageView ivDetailNext;

  @NonNull
  public final ImageView ivDetailPlay;

  @NonNull
  public final ImageView ivDetailPublish;

  @NonNull
  public final ImageView ivDetailToTop;

  /**
   * Declared as FixedImageView rather than ImageView, unlike the other iv fields, so the layout
   * must use that widget under iv_pic.
   */
  @NonNull
  public final FixedImageView ivPic;

  @NonNull
  public final LayoutPlayDraw layoutPlayDrawCommentDetail;

  @NonNull
  public final LayoutTouchVoiceComment layoutTouchVoice;

  /**
   * PenView and ScrollDrawView come from the surfaceview package; the binding only holds them and
   * calls nothing on them.
   */
  @NonNull
  public final PenView penViewCommentDetail;

  /**
   * Another plain View field, found under pop_fake_pos, the same ID the calendar detail comment
   * binding uses.
   */
  @NonNull
  public final View popFakePos;

  @NonNull
  public final ScrollDrawView scrollLayout;

  @NonNull
  public final TextView tvItemCommentName;

  @NonNull
  public final TextView tvItemCommentNameOnPortrait;

  @NonNull
  public final TextView tvItemCommentPage;

  @NonNull
  public final TextView tvItemCommentStatus;

  @NonNull
  public final TextView tvItemCommentTeamName;

  @NonNull
  public final TextView tvItemCommentTime;

  /**
   * Twenty-four positional parameters, most of them ImageView or TextView, so swapping two of the
   * same type would compile silently. The order must stay in step with the constructor call in
   * bind.
   */
  private ActivityCommentDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View attach,
      @NonNull CardView cvCommentDetailBottom, @NonNull Group groupDefault,
      @NonNull ImageView ivCommentDetailBack, @NonNull ImageView ivCommentDetailCollect,
      @NonNull CircleImageView ivCommentDetailPortrait, @NonNull ImageView ivCommentDetailShared,
      @NonNull ImageView ivDetailNext, @NonNull ImageView ivDetailPlay,
      @NonNull ImageView ivDetailPublish, @NonNull ImageView ivDetailToTop,
      @NonNull FixedImageView ivPic, @NonNull LayoutPlayDraw layoutPlayDrawCommentDetail,
      @NonNull LayoutTouchVoiceComment layoutTouchVoice, @NonNull PenView penViewCommentDetail,
      @NonNull View popFakePos, @NonNull ScrollDrawView scrollLayout,
      @NonNull TextView tvItemCommentName, @NonNull TextView tvItemCommentNameOnPortrait,
      @NonNull TextView tvItemCommentPage, @NonNull TextView tvItemCommentStatus,
      @NonNull TextView tvItemCommentTeamName, @NonNull TextView tvItemCommentTime) {
    this.rootView = rootView;
    this.attach = attach;
    this.cvCommentDetailBottom = cvCommentDetailBottom;
    this.groupDefault = groupDefault;
    this.ivCommentDetailBack = ivCommentDetailBack;
    this.ivCommentDetailCollect = ivCommentDetailCollect;
    this.ivCommentDetailPortrait = ivCommentDetailPortrait;
    this.ivCommentDetailShared = ivCommentDetailShared;
    this.ivDetailNext = ivDetailNext;
    this.ivDetailPlay = ivDetailPlay;
    this.ivDetailPublish = ivDetailPublish;
    this.ivDetailToTop = ivDetailToTop;
    this.ivPic = ivPic;
    this.layoutPlayDrawCommentDetail = layoutPlayDrawCommentDetail;
    this.layoutTouchVoice = layoutTouchVoice;
    this.penViewCommentDetail = penViewCommentDetail;
    this.popFakePos = popFakePos;
    this.scrollLayout = scrollLayout;
    this.tvItemCommentName = tvItemCommentName;
    this.tvItemCommentNameOnPortrait = tvItemCommentNameOnPortrait;
    this.tvItemCommentPage = tvItemCommentPage;
    this.tvItemCommentStatus = tvItemCommentStatus;
    this.tvItemCommentTeamName = tvItemCommentTeamName;
    this.tvItemCommentTime = tvItemCommentTime;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout instead of the View the interface
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the addView branch never runs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value equal to the layout root, while passing parent
    // still lets the inflater create layout params suited to it.
    View root = inflater.inflate(R.layout.activity_comment_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentDetailBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-three lookups run in sequence, each overwriting id first. If ivPic (the twelfth) is
    // missing, id is R.id.iv_pic at the break and the eleven views already found are dropped.
    missingId: {
      id = R.id.attach;
      View attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      id = R.id.cv_comment_detail_bottom;
      CardView cvCommentDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (cvCommentDetailBottom == null) {
        break missingId;
      }

      id = R.id.group_default;
      Group groupDefault = ViewBindings.findChildViewById(rootView, id);
      if (groupDefault == null) {
        break missingId;
      }

      id = R.id.iv_comment_detail_back;
      ImageView ivCommentDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentDetailBack == null) {
        break missingId;
      }

      id = R.id.iv_comment_detail_collect;
      ImageView ivCommentDetailCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentDetailCollect == null) {
        break missingId;
      }

      id = R.id.iv_comment_detail_portrait;
      CircleImageView ivCommentDetailPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentDetailPortrait == null) {
        break missingId;
      }

      id = R.id.iv_comment_detail_shared;
      ImageView ivCommentDetailShared = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentDetailShared == null) {
        break missingId;
      }

      id = R.id.iv_detail_next;
      ImageView ivDetailNext = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailNext == null) {
        break missingId;
      }

      id = R.id.iv_detail_play;
      ImageView ivDetailPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailPlay == null) {
        break missingId;
      }

      id = R.id.iv_detail_publish;
      ImageView ivDetailPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailPublish == null) {
        break missingId;
      }

      id = R.id.iv_detail_to_top;
      ImageView ivDetailToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailToTop == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      FixedImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.layout_play_draw_comment_detail;
      LayoutPlayDraw layoutPlayDrawCommentDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayDrawCommentDetail == null) {
        break missingId;
      }

      // Same ID as in the calendar detail comment binding; each search is limited to this
      // binding's root, so there is no conflict.
      id = R.id.layoutTouchVoice;
      LayoutTouchVoiceComment layoutTouchVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutTouchVoice == null) {
        break missingId;
      }

      id = R.id.pen_view_comment_detail;
      PenView penViewCommentDetail = ViewBindings.findChildViewById(rootView, id);
      if (penViewCommentDetail == null) {
        break missingId;
      }

      id = R.id.pop_fake_pos;
      View popFakePos = ViewBindings.findChildViewById(rootView, id);
      if (popFakePos == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollDrawView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.tv_item_comment_name;
      TextView tvItemCommentName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommentName == null) {
        break missingId;
      }

      // tv_item_comment_name and tv_item_comment_name_on_portrait are distinct IDs, and both must
      // be present.
      id = R.id.tv_item_comment_name_on_portrait;
      TextView tvItemCommentNameOnPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommentNameOnPortrait == null) {
        break missingId;
      }

      id = R.id.tv_item_comment_page;
      TextView tvItemCommentPage = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommentPage == null) {
        break missingId;
      }

      id = R.id.tv_item_comment_status;
      TextView tvItemCommentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommentStatus == null) {
        break missingId;
      }

      id = R.id.tv_item_comment_team_name;
      TextView tvItemCommentTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommentTeamName == null) {
        break missingId;
      }

      id = R.id.tv_item_comment_time;
      TextView tvItemCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommentTime == null) {
        break missingId;
      }

      // Reached only after all twenty-three null checks pass; the cast requires the layout's top
      // view to be a ConstraintLayout.
      return new ActivityCommentDetailBinding((ConstraintLayout) rootView, attach,
          cvCommentDetailBottom, groupDefault, ivCommentDetailBack, ivCommentDetailCollect,
          ivCommentDetailPortrait, ivCommentDetailShared, ivDetailNext, ivDetailPlay,
          ivDetailPublish, ivDetailToTop, ivPic, layoutPlayDrawCommentDetail, layoutTouchVoice,
          penViewCommentDetail, popFakePos, scrollLayout, tvItemCommentName,
          tvItemCommentNameOnPortrait, tvItemCommentPage, tvItemCommentStatus,
          tvItemCommentTeamName, tvItemCommentTime);
    }
    // Uses the resource name of the first missing ID so the failure names the layout entry rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
