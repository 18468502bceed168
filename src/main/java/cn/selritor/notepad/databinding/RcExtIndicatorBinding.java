/*
 * Wraps rc_ext_indicator, whose whole layout is a single ImageView root, so bind only rejects null
 * and casts to ImageView.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selritor.notepad.R;

public final class RcExtIndicatorBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private RcExtIndicatorBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RcExtIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcExtIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters; attaching is left to the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.rc_ext_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcExtIndicatorBinding bind(@NonNull View rootView) {
    // Throws NullPointerException carrying the parameter name, as there is no child id to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an ImageView.
    return new RcExtIndicatorBinding((ImageView) rootView);
  }
}
