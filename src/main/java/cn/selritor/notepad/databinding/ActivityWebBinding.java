/*
 * Binds activity_web, a ConstraintLayout root, to its one required child, a LayoutTitleActivity.
 * inflate builds the tree and passes it to bind, which finds that child by id or throws a
 * NullPointerException naming the id.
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
import cn.selritor.notepad.widget.LayoutTitleActivity;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleWeb;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleWeb) {
    this.rootView = rootView;
    this.layoutTitleWeb = layoutTitleWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break leaves id as R.id.layout_title_web, which is the only id the
    // error can name.
    missingId: {
      id = R.id.layout_title_web;
      LayoutTitleActivity layoutTitleWeb = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleWeb == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityWebBinding((ConstraintLayout) rootView, layoutTitleWeb);
    }
    // Reached only when layout_title_web was not found below the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
