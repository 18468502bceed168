/*
 * Binds the title bar and the list view of activity_module_activation to fields after checking
 * that both exist. inflate always finishes in bind. bind looks up R.id.layout_title and then
 * R.id.recyclerView, and throws naming the first one missing.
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

/**
 * Binding for activity_module_activation.
 */
public final class ActivityModuleActivationBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityModuleActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModuleActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds the root to parent only if asked. parent must be non-null in
   * that case.
   */
  @NonNull
  public static ActivityModuleActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_module_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters only for the error message: if both ids are missing, layout_title is reported
   * because its lookup runs first.
   */
  @NonNull
  public static ActivityModuleActivationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_title;
      LayoutTitleActivity layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityModuleActivationBinding((ConstraintLayout) rootView, layoutTitle,
          recyclerView);
    }
    // Converts the failing id to its resource name. This line is reached only through a break
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
