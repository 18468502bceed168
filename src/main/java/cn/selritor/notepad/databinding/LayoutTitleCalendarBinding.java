/*
 * Gives typed access to layout_title_calendar: left, right and search ImageViews plus a title
 * TextView inside a ConstraintLayout root. Inflating either overload always goes through bind.
 * bind checks the four ids in the order left, right, search, title, and only when all four are
 * present does it construct the binding. Otherwise it throws NullPointerException carrying the
 * first absent id's name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

/**
 * Binding for layout_title_calendar.
 */
public final class LayoutTitleCalendarBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast requires the layout's root element to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitleCalendarLeft;

  @NonNull
  public final ImageView ivTitleCalendarRight;

  @NonNull
  public final ImageView ivTitleCalendarSearch;

  @NonNull
  public final TextView tvTitleCalendarTitle;

  /**
   * Private, so every instance comes from bind with all four views found.
   */
  private LayoutTitleCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTitleCalendarLeft, @NonNull ImageView ivTitleCalendarRight,
      @NonNull ImageView ivTitleCalendarSearch, @NonNull TextView tvTitleCalendarTitle) {
    this.rootView = rootView;
    this.ivTitleCalendarLeft = ivTitleCalendarLeft;
    this.ivTitleCalendarRight = ivTitleCalendarRight;
    this.ivTitleCalendarSearch = ivTitleCalendarSearch;
    this.tvTitleCalendarTitle = tvTitleCalendarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent produces a root with no layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached against parent so that the layout params fit that container and the method
    // gets the root back; the attach step needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleCalendarBinding bind(@NonNull View rootView) {
    // Holds the id being searched when the labelled block exits, giving the exception the exact
    // view that was not found.
    int id;
    missingId: {
      id = R.id.iv_title_calendar_left;
      // A child with this id but a type other than ImageView causes ClassCastException on
      // assignment, not the null branch.
      ImageView ivTitleCalendarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleCalendarLeft == null) {
        break missingId;
      }

      id = R.id.iv_title_calendar_right;
      ImageView ivTitleCalendarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleCalendarRight == null) {
        break missingId;
      }

      id = R.id.iv_title_calendar_search;
      ImageView ivTitleCalendarSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleCalendarSearch == null) {
        break missingId;
      }

      id = R.id.tv_title_calendar_title;
      TextView tvTitleCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCalendarTitle == null) {
        break missingId;
      }

      return new LayoutTitleCalendarBinding((ConstraintLayout) rootView, ivTitleCalendarLeft,
          ivTitleCalendarRight, ivTitleCalendarSearch, tvTitleCalendarTitle);
    }
    // Example: with iv_title_calendar_left present and iv_title_calendar_right absent, the block
    // exits on the second lookup and the message names iv_title_calendar_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
