/*
 * Gives typed access to the four TextView children of the R.layout.layout_paint_item layout, whose
 * root is a ConstraintLayout. Both inflate methods end in bind, which finds each TextView by id
 * under the root and passes them to the private constructor. If any one is absent it throws,
 * naming the first missing id, so a returned binding has all four views.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

public final class LayoutPaintItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * tvPaintConnect, tvPaintEdit, tvPaintId and tvPaintName are filled from the ids
   * tv_paint_connect, tv_paint_edit, tv_paint_id and tv_paint_name under this layout's root.
   */
  @NonNull
  public final TextView tvPaintConnect;

  @NonNull
  public final TextView tvPaintEdit;

  @NonNull
  public final TextView tvPaintId;

  @NonNull
  public final TextView tvPaintName;

  private LayoutPaintItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPaintConnect, @NonNull TextView tvPaintEdit, @NonNull TextView tvPaintId,
      @NonNull TextView tvPaintName) {
    this.rootView = rootView;
    this.tvPaintConnect = tvPaintConnect;
    this.tvPaintEdit = tvPaintEdit;
    this.tvPaintId = tvPaintId;
    this.tvPaintName = tvPaintName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaintItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but adds the root only when asked;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_paint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order sets which id the error names: if tv_paint_edit and tv_paint_name are both
   * absent, id stops at tv_paint_edit, and the tv_paint_id and tv_paint_name lookups never run.
   */
  @NonNull
  public static LayoutPaintItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      id = R.id.tv_paint_connect;
      TextView tvPaintConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvPaintConnect == null) {
        break missingId;
      }

      id = R.id.tv_paint_edit;
      TextView tvPaintEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvPaintEdit == null) {
        break missingId;
      }

      id = R.id.tv_paint_id;
      TextView tvPaintId = ViewBindings.findChildViewById(rootView, id);
      if (tvPaintId == null) {
        break missingId;
      }

      id = R.id.tv_paint_name;
      TextView tvPaintName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaintName == null) {
        break missingId;
      }

      // Reached only when all four TextViews were found; the ConstraintLayout cast of the root
      // happens last.
      return new LayoutPaintItemBinding((ConstraintLayout) rootView, tvPaintConnect, tvPaintEdit,
          tvPaintId, tvPaintName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
