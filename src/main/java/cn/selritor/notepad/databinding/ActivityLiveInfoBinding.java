/*
 * Binds the views of the activity_live_info layout to typed final fields so callers reach them
 * without their own lookups. The inflate overloads build the view tree and hand its root to bind.
 * bind looks up each of ten required child ids in a fixed order, and either returns a binding that
 * holds them all or throws naming the first id it could not find. A binding does not change once
 * built: every field is assigned once in the private constructor, and getRoot returns the same
 * root view each time.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.video.LiveControlVideo;

/**
 * Instances come only from bind because the constructor is private, so a binding never exists with
 * one of its views missing.
 */
public final class ActivityLiveInfoBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the root to that class; callers
   * reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveControlVideo layoutVideo;

  @NonNull
  public final ConstraintLayout lecturer;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLecturer;

  @NonNull
  public final TextView tvLecturerDesc;

  @NonNull
  public final TextView tvLecturerName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStatePrefix;

  @NonNull
  public final TextView tvTitle;

  private ActivityLiveInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveControlVideo layoutVideo, @NonNull ConstraintLayout lecturer,
      @NonNull LinearLayout llTitle, @NonNull TextView tvDate, @NonNull TextView tvDesc,
      @NonNull TextView tvLecturer, @NonNull TextView tvLecturerDesc,
      @NonNull TextView tvLecturerName, @NonNull TextView tvState, @NonNull TextView tvStatePrefix,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutVideo = layoutVideo;
    this.lecturer = lecturer;
    this.llTitle = llTitle;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvLecturer = tvLecturer;
    this.tvLecturerDesc = tvLecturerDesc;
    this.tvLecturerName = tvLecturerName;
    this.tvState = tvState;
    this.tvStatePrefix = tvStatePrefix;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, so it is the view inflate created or the one
    // a caller passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityLiveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the layout root gets no LayoutParams from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. A given parent only supplies LayoutParams, and
    // attaching happens below, so the returned root is the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_live_info, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order the fields are declared. If both tv_date and tv_title are absent,
    // the exception names tv_date, because it is checked first.
    missingId: {
      id = R.id.layout_video;
      LiveControlVideo layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.lecturer;
      ConstraintLayout lecturer = ViewBindings.findChildViewById(rootView, id);
      if (lecturer == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_lecturer;
      TextView tvLecturer = ViewBindings.findChildViewById(rootView, id);
      if (tvLecturer == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_desc;
      TextView tvLecturerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLecturerDesc == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_name;
      TextView tvLecturerName = ViewBindings.findChildViewById(rootView, id);
      if (tvLecturerName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_state_prefix;
      TextView tvStatePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvStatePrefix == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new ActivityLiveInfoBinding((ConstraintLayout) rootView, layoutVideo, lecturer,
          llTitle, tvDate, tvDesc, tvLecturer, tvLecturerDesc, tvLecturerName, tvState,
          tvStatePrefix, tvTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null, and
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
