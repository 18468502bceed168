/*
 * Gives typed access to the one required child of R.layout.layout_page_menu, a RecyclerView under
 * a ConstraintLayout root. Both inflate methods end in bind, which finds the RecyclerView by id
 * and builds the binding, or throws with that id's resource name if it is absent.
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

public final class LayoutPageMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child this binding keeps; bind fails unless a rv_layout_page_menu view is found under
   * the root.
   */
  @NonNull
  public final RecyclerView rvLayoutPageMenu;

  private LayoutPageMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLayoutPageMenu) {
    this.rootView = rootView;
    this.rvLayoutPageMenu = rvLayoutPageMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; it is added to explicitly, and only when
    // attachToParent is true, which also needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_page_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageMenuBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id set for the error message.
    int id;
    // With a single lookup, id can only be rv_layout_page_menu when the break is taken.
    missingId: {
      id = R.id.rv_layout_page_menu;
      RecyclerView rvLayoutPageMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutPageMenu == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the RecyclerView was found.
      return new LayoutPageMenuBinding((ConstraintLayout) rootView, rvLayoutPageMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
