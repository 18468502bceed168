/*
 * Gives typed access to the top popup's cancel, delete and to-top text views under a LinearLayout
 * root. Every instance comes from bind, reached directly or through either inflate overload. bind
 * refuses to build one unless all three children exist.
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

/**
 * Binding for popup_top.
 */
public final class PopupTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopupTopCancel;

  @NonNull
  public final TextView tvPopupTopDelete;

  @NonNull
  public final TextView tvPopupTopToTop;

  private PopupTopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPopupTopCancel,
      @NonNull TextView tvPopupTopDelete, @NonNull TextView tvPopupTopToTop) {
    this.rootView = rootView;
    this.tvPopupTopCancel = tvPopupTopCancel;
    this.tvPopupTopDelete = tvPopupTopDelete;
    this.tvPopupTopToTop = tvPopupTopToTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the popup's own root. Attaching is
    // done afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTopBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is cancel, delete, to-top, and id follows that order. A missing
    // tv_popup_top_delete therefore produces an error naming it, and tv_popup_top_to_top is
    // skipped.
    missingId: {
      id = R.id.tv_popup_top_cancel;
      TextView tvPopupTopCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTopCancel == null) {
        break missingId;
      }

      id = R.id.tv_popup_top_delete;
      TextView tvPopupTopDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTopDelete == null) {
        break missingId;
      }

      id = R.id.tv_popup_top_to_top;
      TextView tvPopupTopToTop = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTopToTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PopupTopBinding((LinearLayout) rootView, tvPopupTopCancel, tvPopupTopDelete,
          tvPopupTopToTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
