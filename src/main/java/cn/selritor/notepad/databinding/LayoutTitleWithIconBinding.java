/*
 * Binds layout_title_with_icon: a back ImageView, a save ImageView and a title TextView inside a
 * ConstraintLayout root. Both inflate methods end in bind. bind finds the three children in order,
 * back, save, title, and creates the binding only when all three exist. Otherwise it throws
 * NullPointerException naming the first id that failed.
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
 * Binding for layout_title_with_icon.
 */
public final class LayoutTitleWithIconBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLayoutTitleWithIconBack;

  @NonNull
  public final ImageView ivSaveWithIcon;

  @NonNull
  public final TextView tvTitleWithIcon;

  /**
   * Private; every instance comes from bind with all three views present.
   */
  private LayoutTitleWithIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLayoutTitleWithIconBack, @NonNull ImageView ivSaveWithIcon,
      @NonNull TextView tvTitleWithIcon) {
    this.rootView = rootView;
    this.ivLayoutTitleWithIconBack = ivLayoutTitleWithIconBack;
    this.ivSaveWithIcon = ivSaveWithIcon;
    this.tvTitleWithIcon = tvTitleWithIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached against parent so that the result is the root and its params match that
    // parent; attaching by hand then needs parent non-null.
    View root = inflater.inflate(R.layout.layout_title_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleWithIconBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup currently running, so the failure message points at the
    // absent view.
    int id;
    missingId: {
      id = R.id.iv_layout_title_with_icon_back;
      ImageView ivLayoutTitleWithIconBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutTitleWithIconBack == null) {
        break missingId;
      }

      id = R.id.iv_save_with_icon;
      ImageView ivSaveWithIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveWithIcon == null) {
        break missingId;
      }

      id = R.id.tv_title_with_icon;
      TextView tvTitleWithIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWithIcon == null) {
        break missingId;
      }

      return new LayoutTitleWithIconBinding((ConstraintLayout) rootView, ivLayoutTitleWithIconBack,
          ivSaveWithIcon, tvTitleWithIcon);
    }
    // For example, if the back icon is found but iv_save_with_icon is not, tv_title_with_icon is
    // never searched, and the message names iv_save_with_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
