/*
 * Gives typed access to two TextView children of the R.layout.layout_paint_item_pool layout, whose
 * root is a LinearLayout. It uses the same tv_paint_id and tv_paint_name ids as the paint item
 * layout, but each binding searches only under its own root, so the two never share views. Both
 * inflate methods end in bind, which builds the binding or throws naming the first missing id.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

public final class LayoutPaintItemPoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPaintId;

  @NonNull
  public final TextView tvPaintName;

  private LayoutPaintItemPoolBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPaintId,
      @NonNull TextView tvPaintName) {
    // The root cast to LinearLayout in bind; getRoot returns it.
    this.rootView = rootView;
    this.tvPaintId = tvPaintId;
    this.tvPaintName = tvPaintName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaintItemPoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaintItemPoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here; it is added to only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_paint_item_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tv_paint_id is searched first: if it is missing, id stays at tv_paint_id and tv_paint_name is
   * not looked up, even if it is missing too.
   */
  @NonNull
  public static LayoutPaintItemPoolBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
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

      // The root must be a LinearLayout for this cast to succeed; the two found TextViews are
      // passed in field order.
      return new LayoutPaintItemPoolBinding((LinearLayout) rootView, tvPaintId, tvPaintName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
