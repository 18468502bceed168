/*
 * Gives typed access to the root of the fragment_calendar layout and three child views: a
 * CalendarView, an ImageView and a LayoutTitleCalendar. inflate builds the tree, and bind looks up
 * each child by id. A missing child aborts with a NullPointerException naming its id.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleCalendar;

import com.haibin.calendarview.CalendarView;

/**
 * Fields are final and filled only by bind through the private constructor.
 */
public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivAddCalendar;

  @NonNull
  public final LayoutTitleCalendar layoutTitleCalendar;

  private FragmentCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarView calendarView, @NonNull ImageView ivAddCalendar,
      @NonNull LayoutTitleCalendar layoutTitleCalendar) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.ivAddCalendar = ivAddCalendar;
    this.layoutTitleCalendar = layoutTitleCalendar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout root is returned; attachToParent true requires a
   * non-null parent for addView.
   */
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The search order calendarView, iv_add_calendar, layout_title_calendar decides which id is
      // named when several are missing.
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_add_calendar;
      ImageView ivAddCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCalendar == null) {
        break missingId;
      }

      id = R.id.layout_title_calendar;
      LayoutTitleCalendar layoutTitleCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleCalendar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all three children were found.
      return new FragmentCalendarBinding((RelativeLayout) rootView, calendarView, ivAddCalendar,
          layoutTitleCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
