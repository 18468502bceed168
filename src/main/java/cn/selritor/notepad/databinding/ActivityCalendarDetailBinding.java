/*
 * Exposes the sixteen required child views of activity_calendar_detail, plus its ConstraintLayout
 * root, as final fields of one object. inflate builds the tree and calls bind. bind resolves each
 * child by ID in alphabetical order of the IDs and throws at the first absent one. Otherwise it
 * passes all sixteen to the private constructor in that same order. The fields are set once, so a
 * binding stays tied to the views it was built from.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CircleImageView;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * Binding for activity_calendar_detail.
 */
public final class ActivityCalendarDetailBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot, which returns this exact instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view. Visibility set on it is applied
   * to the views it references, and bind looks it up by ID like any child.
   */
  @NonNull
  public final Group descriptionGroup;

  @NonNull
  public final ImageView ivCalendarDetail;

  /**
   * The declared type must match the layout. findChildViewById casts generically, so a different
   * view class under this ID would fail with ClassCastException in bind.
   */
  @NonNull
  public final CircleImageView ivCalendarDetailCreatorPortrait;

  @NonNull
  public final CircleImageView ivCalendarDetailLevel;

  @NonNull
  public final ImageView ivIconShared;

  @NonNull
  public final LayoutTitleActivity layoutTitleCalendarDetail;

  /**
   * The second Group in the layout, checked seventh in bind. Like descriptionGroup it is required,
   * so a layout without it makes bind throw.
   */
  @NonNull
  public final Group positionGroup;

  /**
   * The only RecyclerView here; the binding holds it but sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvCalendarDetailJoiner;

  @NonNull
  public final TextView tvCalendarDetailCreatorName;

  @NonNull
  public final TextView tvCalendarDetailDescribeContent;

  @NonNull
  public final TextView tvCalendarDetailLevel;

  @NonNull
  public final TextView tvCalendarDetailPositionContent;

  @NonNull
  public final TextView tvCalendarDetailRemain;

  @NonNull
  public final TextView tvCalendarDetailTime;

  @NonNull
  public final TextView tvCalendarDetailTitle;

  @NonNull
  public final TextView tvDeleteCalendar;

  /**
   * Private so that every instance comes from bind, which guarantees each argument was found. The
   * argument order must match the call in bind, since several neighbouring parameters share the
   * TextView type and a swap would still compile.
   */
  private ActivityCalendarDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group descriptionGroup, @NonNull ImageView ivCalendarDetail,
      @NonNull CircleImageView ivCalendarDetailCreatorPortrait,
      @NonNull CircleImageView ivCalendarDetailLevel, @NonNull ImageView ivIconShared,
      @NonNull LayoutTitleActivity layoutTitleCalendarDetail, @NonNull Group positionGroup,
      @NonNull RecyclerView rvCalendarDetailJoiner, @NonNull TextView tvCalendarDetailCreatorName,
      @NonNull TextView tvCalendarDetailDescribeContent, @NonNull TextView tvCalendarDetailLevel,
      @NonNull TextView tvCalendarDetailPositionContent, @NonNull TextView tvCalendarDetailRemain,
      @NonNull TextView tvCalendarDetailTime, @NonNull TextView tvCalendarDetailTitle,
      @NonNull TextView tvDeleteCalendar) {
    this.rootView = rootView;
    this.descriptionGroup = descriptionGroup;
    this.ivCalendarDetail = ivCalendarDetail;
    this.ivCalendarDetailCreatorPortrait = ivCalendarDetailCreatorPortrait;
    this.ivCalendarDetailLevel = ivCalendarDetailLevel;
    this.ivIconShared = ivIconShared;
    this.layoutTitleCalendarDetail = layoutTitleCalendarDetail;
    this.positionGroup = positionGroup;
    this.rvCalendarDetailJoiner = rvCalendarDetailJoiner;
    this.tvCalendarDetailCreatorName = tvCalendarDetailCreatorName;
    this.tvCalendarDetailDescribeContent = tvCalendarDetailDescribeContent;
    this.tvCalendarDetailLevel = tvCalendarDetailLevel;
    this.tvCalendarDetailPositionContent = tvCalendarDetailPositionContent;
    this.tvCalendarDetailRemain = tvCalendarDetailRemain;
    this.tvCalendarDetailTime = tvCalendarDetailTime;
    this.tvCalendarDetailTitle = tvCalendarDetailTitle;
    this.tvDeleteCalendar = tvDeleteCalendar;
  }

  /**
   * Returns the root given to bind, narrowed to ConstraintLayout from the View type in the
   * ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attachment.
   */
  @NonNull
  public static ActivityCalendarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The branch below does that, so the returned root is
    // the layout's own view.
    View root = inflater.inflate(R.layout.activity_calendar_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarDetailBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups run in sequence, and id is rewritten before each one. If, say, the tenth
    // (tv_calendar_detail_describe_content) is absent, the break leaves id at that value and the
    // first nine results are discarded.
    missingId: {
      id = R.id.description_group;
      Group descriptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (descriptionGroup == null) {
        break missingId;
      }

      id = R.id.iv_calendar_detail;
      ImageView ivCalendarDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarDetail == null) {
        break missingId;
      }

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

      id = R.id.iv_icon_shared;
      ImageView ivIconShared = ViewBindings.findChildViewById(rootView, id);
      if (ivIconShared == null) {
        break missingId;
      }

      // layout_title_calendar_detail is also required by the calendar detail comment binding.
      // Lookups are limited to each binding's own root, so the two do not interfere.
      id = R.id.layout_title_calendar_detail;
      LayoutTitleActivity layoutTitleCalendarDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleCalendarDetail == null) {
        break missingId;
      }

      id = R.id.position_group;
      Group positionGroup = ViewBindings.findChildViewById(rootView, id);
      if (positionGroup == null) {
        break missingId;
      }

      id = R.id.rv_calendar_detail_joiner;
      RecyclerView rvCalendarDetailJoiner = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendarDetailJoiner == null) {
        break missingId;
      }

      id = R.id.tv_calendar_detail_creator_name;
      TextView tvCalendarDetailCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDetailCreatorName == null) {
        break missingId;
      }

      id = R.id.tv_calendar_detail_describe_content;
      TextView tvCalendarDetailDescribeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDetailDescribeContent == null) {
        break missingId;
      }

      // tv_calendar_detail_level and iv_calendar_detail_level are separate IDs, and each is
      // required.
      id = R.id.tv_calendar_detail_level;
      TextView tvCalendarDetailLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDetailLevel == null) {
        break missingId;
      }

      id = R.id.tv_calendar_detail_position_content;
      TextView tvCalendarDetailPositionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDetailPositionContent == null) {
        break missingId;
      }

      id = R.id.tv_calendar_detail_remain;
      TextView tvCalendarDetailRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDetailRemain == null) {
        break missingId;
      }

      id = R.id.tv_calendar_detail_time;
      TextView tvCalendarDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDetailTime == null) {
        break missingId;
      }

      id = R.id.tv_calendar_detail_title;
      TextView tvCalendarDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_delete_calendar;
      TextView tvDeleteCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCalendar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root cast requires the layout's top
      // view to be a ConstraintLayout.
      return new ActivityCalendarDetailBinding((ConstraintLayout) rootView, descriptionGroup,
          ivCalendarDetail, ivCalendarDetailCreatorPortrait, ivCalendarDetailLevel, ivIconShared,
          layoutTitleCalendarDetail, positionGroup, rvCalendarDetailJoiner,
          tvCalendarDetailCreatorName, tvCalendarDetailDescribeContent, tvCalendarDetailLevel,
          tvCalendarDetailPositionContent, tvCalendarDetailRemain, tvCalendarDetailTime,
          tvCalendarDetailTitle, tvDeleteCalendar);
    }
    // Builds the message from the resource name of the first missing ID rather than its raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
