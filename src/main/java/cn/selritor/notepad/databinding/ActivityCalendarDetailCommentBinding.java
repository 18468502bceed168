/*
 * Wraps activity_calendar_detail_comment together with its ConstraintLayout root. Its five
 * required children include two plain Views and a LayoutTouchVoiceComment. inflate leads to bind,
 * which resolves every child by ID in a fixed order. The binding is built only when no child is
 * absent; otherwise a NullPointerException names the first missing ID.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.FixedImageView;
import cn.selritor.notepad.widget.LayoutTitleActivity;
import cn.selritor.notepad.widget.LayoutTouchVoiceComment;

/**
 * Binding for activity_calendar_detail_comment.
 */
public final class ActivityCalendarDetailCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this ID satisfies bind; the same holds for
   * popFakePos.
   */
  @NonNull
  public final View attach;

  @NonNull
  public final FixedImageView bg;

  /**
   * Found under layout_title_calendar_detail, the same ID the calendar detail binding requires.
   */
  @NonNull
  public final LayoutTitleActivity layoutTitleCalendarDetail;

  @NonNull
  public final LayoutTouchVoiceComment layoutTouchVoice;

  @NonNull
  public final View popFakePos;

  private ActivityCalendarDetailCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View attach, @NonNull FixedImageView bg,
      @NonNull LayoutTitleActivity layoutTitleCalendarDetail,
      @NonNull LayoutTouchVoiceComment layoutTouchVoice, @NonNull View popFakePos) {
    this.rootView = rootView;
    this.attach = attach;
    this.bg = bg;
    this.layoutTitleCalendarDetail = layoutTitleCalendarDetail;
    this.layoutTouchVoice = layoutTouchVoice;
    this.popFakePos = popFakePos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below, so the inflater's return value is always the layout
    // root.
    View root = inflater.inflate(R.layout.activity_calendar_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarDetailCommentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If attach, bg and the title are found but layoutTouchVoice
    // is not, id equals R.id.layoutTouchVoice when the break lands after this block.
    missingId: {
      id = R.id.attach;
      View attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      id = R.id.bg;
      FixedImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.layout_title_calendar_detail;
      LayoutTitleActivity layoutTitleCalendarDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleCalendarDetail == null) {
        break missingId;
      }

      id = R.id.layoutTouchVoice;
      LayoutTouchVoiceComment layoutTouchVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutTouchVoice == null) {
        break missingId;
      }

      id = R.id.pop_fake_pos;
      View popFakePos = ViewBindings.findChildViewById(rootView, id);
      if (popFakePos == null) {
        break missingId;
      }

      // Every argument here has passed its null check, matching the @NonNull fields; the cast
      // requires a ConstraintLayout root.
      return new ActivityCalendarDetailCommentBinding((ConstraintLayout) rootView, attach, bg,
          layoutTitleCalendarDetail, layoutTouchVoice, popFakePos);
    }
    // getResourceName resolves the failing ID to its full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
