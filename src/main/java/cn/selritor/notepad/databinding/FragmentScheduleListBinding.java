/*
 * Binds the fragment_schedule_list layout: a ConstraintLayout root with a LayoutTitleActivity and
 * a RecyclerView. inflate produces the root, and bind resolves the two ids, returning the binding
 * or throwing with the name of the first missing id.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

public final class FragmentScheduleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleSchedule;

  /**
   * Looked up by R.id.recyclerView; the view must be a RecyclerView in the layout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentScheduleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleSchedule, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutTitleSchedule = layoutTitleSchedule;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent set to true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Title first, list second, so if both are absent the error names layout_title_schedule.
      id = R.id.layout_title_schedule;
      LayoutTitleActivity layoutTitleSchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSchedule == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentScheduleListBinding((ConstraintLayout) rootView, layoutTitleSchedule,
          recyclerView);
    }
    // Only the failing id is reported; ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
