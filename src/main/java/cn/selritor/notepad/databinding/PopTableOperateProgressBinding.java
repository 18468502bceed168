/*
 * Binds the pop_table_operate_progress layout, a LinearLayout containing a ProgressBar and a text
 * view for progress. Both inflate methods inflate the layout and hand the root to bind. bind finds
 * both children before constructing the binding and throws a NullPointerException naming the first
 * one missing.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

/**
 * Binding for pop_table_operate_progress.
 */
public final class PopTableOperateProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ProgressBar; a different class at R.id.pb_progress makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvProgress;

  private PopTableOperateProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTableOperateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTableOperateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; with attachToParent true, addView attaches the root and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_table_operate_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTableOperateProgressBinding bind(@NonNull View rootView) {
    int id;
    // The progress bar is checked before the text; if both are missing, only pb_progress is
    // reported.
    missingId: {
      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Fails if the layout root is not a LinearLayout.
      return new PopTableOperateProgressBinding((LinearLayout) rootView, pbProgress, tvProgress);
    }
    // The message names the id that triggered the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
