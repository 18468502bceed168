/*
 * Binds layout_title_fragment, a ConstraintLayout root with a scan ImageView, a title TextView and
 * a divider view. inflate and bind together turn the layout into a binding whose three fields are
 * always non-null. bind searches in the order scan icon, title, line, and reports the first id it
 * cannot find.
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
 * Binding for layout_title_fragment.
 */
public final class LayoutTitleFragmentBinding implements ViewBinding {
  /**
   * Exposed via getRoot. The cast in bind fails with ClassCastException if the root is not a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconScan;

  @NonNull
  public final TextView tvTitleFragment;

  @NonNull
  public final View viewLine;

  private LayoutTitleFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconScan, @NonNull TextView tvTitleFragment, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivIconScan = ivIconScan;
    this.tvTitleFragment = tvTitleFragment;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the return value is the new root; parent only shapes layout params
    // and must be non-null if attaching is requested.
    View root = inflater.inflate(R.layout.layout_title_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleFragmentBinding bind(@NonNull View rootView) {
    // Assigned ahead of each search, so a break leaves the absent view's id here for the message.
    int id;
    missingId: {
      id = R.id.iv_icon_scan;
      ImageView ivIconScan = ViewBindings.findChildViewById(rootView, id);
      if (ivIconScan == null) {
        break missingId;
      }

      id = R.id.tv_title_fragment;
      TextView tvTitleFragment = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFragment == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Typed as View, so the lookup accepts any view type with view_line, and only absence fails
      // it.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new LayoutTitleFragmentBinding((ConstraintLayout) rootView, ivIconScan,
          tvTitleFragment, viewLine);
    }
    // Only the first absent id is reported; for example, with iv_icon_scan absent, the message
    // names it even if the other two are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
