/*
 * Gives typed access to layout_title_place_holder, a ConstraintLayout root holding one full-screen
 * ImageView. inflate delegates to bind, which returns a binding only when that ImageView is found
 * and otherwise throws with the id's resource name.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

/**
 * Binding for layout_title_place_holder.
 */
public final class LayoutTitlePlaceHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLayoutTitleFullScreen;

  /**
   * Only bind calls this, after the single lookup succeeds.
   */
  private LayoutTitlePlaceHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLayoutTitleFullScreen) {
    this.rootView = rootView;
    this.ivLayoutTitleFullScreen = ivLayoutTitleFullScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitlePlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so no layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitlePlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while the root stays detached; attaching below needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.layout_title_place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitlePlaceHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_layout_title_full_screen;
      // A view with this id that is not an ImageView throws ClassCastException here.
      ImageView ivLayoutTitleFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutTitleFullScreen == null) {
        break missingId;
      }

      return new LayoutTitlePlaceHolderBinding((ConstraintLayout) rootView,
          ivLayoutTitleFullScreen);
    }
    // Reached only when iv_layout_title_full_screen is absent, since that is the one lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
