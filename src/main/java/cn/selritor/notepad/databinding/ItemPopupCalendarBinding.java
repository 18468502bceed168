/*
 * Inflates the item_popup_calendar layout and binds four views from its ConstraintLayout root: the
 * app's CircleImageView and three TextViews. Both inflate overloads funnel into bind, which checks
 * the ids in field order (point, location, time, title) and stops at the first absent one. That
 * failure becomes a NullPointerException with the id's resource name, so any returned instance has
 * all four fields set.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CircleImageView;

public final class ItemPopupCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivItemPopupCalendarPoint;

  @NonNull
  public final TextView tvItemPopupCalendarLocation;

  @NonNull
  public final TextView tvItemPopupCalendarTime;

  @NonNull
  public final TextView tvItemPopupCalendarTitle;

  private ItemPopupCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivItemPopupCalendarPoint,
      @NonNull TextView tvItemPopupCalendarLocation, @NonNull TextView tvItemPopupCalendarTime,
      @NonNull TextView tvItemPopupCalendarTitle) {
    this.rootView = rootView;
    this.ivItemPopupCalendarPoint = ivItemPopupCalendarPoint;
    this.tvItemPopupCalendarLocation = tvItemPopupCalendarLocation;
    this.tvItemPopupCalendarTime = tvItemPopupCalendarTime;
    this.tvItemPopupCalendarTitle = tvItemPopupCalendarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated ConstraintLayout root is returned instead of the
    // parent; the parent only contributes layout params.
    View root = inflater.inflate(R.layout.item_popup_calendar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_item_popup_calendar_point;
      // The assignment casts to CircleImageView; a view of another type with this id throws
      // ClassCastException instead of reaching the missing-view path.
      CircleImageView ivItemPopupCalendarPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPopupCalendarPoint == null) {
        break missingId;
      }

      id = R.id.tv_item_popup_calendar_location;
      TextView tvItemPopupCalendarLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPopupCalendarLocation == null) {
        break missingId;
      }

      id = R.id.tv_item_popup_calendar_time;
      TextView tvItemPopupCalendarTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPopupCalendarTime == null) {
        break missingId;
      }

      id = R.id.tv_item_popup_calendar_title;
      TextView tvItemPopupCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPopupCalendarTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast is checked last.
      return new ItemPopupCalendarBinding((ConstraintLayout) rootView, ivItemPopupCalendarPoint,
          tvItemPopupCalendarLocation, tvItemPopupCalendarTime, tvItemPopupCalendarTitle);
    }
    // Example: if location and time are both absent, id holds
    // R.id.tv_item_popup_calendar_location, the earlier of the two, and only that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
