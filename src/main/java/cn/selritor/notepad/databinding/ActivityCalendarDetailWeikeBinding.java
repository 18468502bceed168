/*
 * Binds the twelve views of the calendar detail layout to final fields, so callers can reach them
 * without their own lookups. The layout's root is a ConstraintLayout. Both inflate overloads
 * inflate the layout resource and pass its root to bind. bind resolves every child by id in a
 * fixed order and hands them all to the private constructor. It either returns a binding with
 * every field set or throws, so a caller never sees a half-filled instance.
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
import cn.selritor.notepad.widget.CircleImageView;
import cn.selritor.notepad.widget.FixedConstraintLayout;
import cn.selritor.notepad.widget.LayoutTitleActivity;
import cn.selritor.notepad.widget.video.SampleCoverVideo;

/**
 * bind sets each public field once, and each points at a view inside the tree returned by getRoot.
 * Changing those views changes the inflated layout itself, not a copy.
 */
public final class ActivityCalendarDetailWeikeBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivCalendarDetailCreatorPortrait;

  @NonNull
  public final CircleImageView ivCalendarDetailLevel;

  @NonNull
  public final LayoutTitleActivity layoutTitleCalendarDetail;

  @NonNull
  public final FixedConstraintLayout layoutVideo;

  @NonNull
  public final SampleCoverVideo player;

  @NonNull
  public final RecyclerView rvCalendarDetailJoiner;

  @NonNull
  public final TextView tvCalendarDetailCreate;

  @NonNull
  public final TextView tvCalendarDetailCreatorName;

  @NonNull
  public final TextView tvCalendarDetailJoin;

  @NonNull
  public final TextView tvCalendarDetailLevel;

  @NonNull
  public final TextView tvCalendarDetailLevelFlag;

  @NonNull
  public final TextView tvCalendarDetailTitle;

  /**
   * Private, so instances only come from bind, which has already checked that none of these
   * arguments is null.
   */
  private ActivityCalendarDetailWeikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivCalendarDetailCreatorPortrait,
      @NonNull CircleImageView ivCalendarDetailLevel,
      @NonNull LayoutTitleActivity layoutTitleCalendarDetail,
      @NonNull FixedConstraintLayout layoutVideo, @NonNull SampleCoverVideo player,
      @NonNull RecyclerView rvCalendarDetailJoiner, @NonNull TextView tvCalendarDetailCreate,
      @NonNull TextView tvCalendarDetailCreatorName, @NonNull TextView tvCalendarDetailJoin,
      @NonNull TextView tvCalendarDetailLevel, @NonNull TextView tvCalendarDetailLevelFlag,
      @NonNull TextView tvCalendarDetailTitle) {
    this.rootView = rootView;
    this.ivCalendarDetailCreatorPortrait = ivCalendarDetailCreatorPortrait;
    this.ivCalendarDetailLevel = ivCalendarDetailLevel;
    this.layoutTitleCalendarDetail = layoutTitleCalendarDetail;
    this.layoutVideo = layoutVideo;
    this.player = player;
    this.rvCalendarDetailJoiner = rvCalendarDetailJoiner;
    this.tvCalendarDetailCreate = tvCalendarDetailCreate;
    this.tvCalendarDetailCreatorName = tvCalendarDetailCreatorName;
    this.tvCalendarDetailJoin = tvCalendarDetailJoin;
    this.tvCalendarDetailLevel = tvCalendarDetailLevel;
    this.tvCalendarDetailLevelFlag = tvCalendarDetailLevelFlag;
    this.tvCalendarDetailTitle = tvCalendarDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has nothing to build layout params from and the
   * root's layout_ attributes are not applied. The caller must attach the root, taken from
   * getRoot, itself.
   */
  @NonNull
  public static ActivityCalendarDetailWeikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it below.
   */
  @NonNull
  public static ActivityCalendarDetailWeikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. With true, the inflater would return
    // the parent instead of the layout's root, and bind would search the wrong view. The parent is
    // still used to build layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_calendar_detail_weike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in the order written. The first null result ends the search, so with
   * both player and rv_calendar_detail_joiner absent, the message names only player. rootView must
   * be a ConstraintLayout, or the cast below throws ClassCastException.
   */
  @NonNull
  public static ActivityCalendarDetailWeikeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.iv_calendar_detail_creator_portrait;
      CircleImageView ivCalendarDetailCreatorPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarDetailCreatorPortrait == null) {
        break missingId;
      }

      id = R.id.iv_calendar_detail_level;
      CircleImageView ivCalendarDetailLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarDetailLevel == null) {
        break missingId;
      }

      id = R.id.layout_title_calendar_detail;
      LayoutTitleActivity layoutTitleCalendarDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleCalendarDetail == null) {
        break missingId;
      }

      id = R.id.layout_video;
      FixedConstraintLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.player;
      SampleCoverVideo player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.rv_calendar_detail_joiner;
      RecyclerView rvCalendarDetailJoiner = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendarDetailJoiner == null) {
        break missingId;
      }

      id = R.id.tv_calendar_detail_create;
      TextView tvCalendarDetailCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDetailCreate == null) {
        break missingId;
      }

      id = R.id.tv_calendar_detail_creator_name;
      TextView tvCalendarDetailCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDetailCreatorName == null) {
        break missingId;
      }

      id = R.id.tv_calendar_detail_join;
      TextView tvCalendarDetailJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDetailJoin == null) {
        break missingId;
      }

      id = R.id.tv_calendar_detail_level;
      TextView tvCalendarDetailLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDetailLevel == null) {
        break missingId;
      }

      id = R.id.tv_calendar_detail_level_flag;
      TextView tvCalendarDetailLevelFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDetailLevelFlag == null) {
        break missingId;
      }

      id = R.id.tv_calendar_detail_title;
      TextView tvCalendarDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDetailTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null. The root's type is first checked
      // by this cast.
      return new ActivityCalendarDetailWeikeBinding((ConstraintLayout) rootView,
          ivCalendarDetailCreatorPortrait, ivCalendarDetailLevel, layoutTitleCalendarDetail,
          layoutVideo, player, rvCalendarDetailJoiner, tvCalendarDetailCreate,
          tvCalendarDetailCreatorName, tvCalendarDetailJoin, tvCalendarDetailLevel,
          tvCalendarDetailLevelFlag, tvCalendarDetailTitle);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks one of these ids fails at bind time, not later when
    // the @NonNull field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
