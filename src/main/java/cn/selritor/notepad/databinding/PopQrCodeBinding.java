/*
 * Wraps the pop_qr_code layout: a LinearLayout holding a hint text view and an ImageView named
 * qrCode. Each inflate overload passes its root to bind. bind resolves both children before
 * building the binding, and reports the first missing one by resource name in a
 * NullPointerException.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

/**
 * Binding for pop_qr_code.
 */
public final class PopQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView qrCode;

  private PopQrCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView hint,
      @NonNull ImageView qrCode) {
    this.rootView = rootView;
    this.hint = hint;
    this.qrCode = qrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout parameters are built from the root's XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; if attachToParent is true, addView attaches the root, and a null
    // parent throws.
    View root = inflater.inflate(R.layout.pop_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // hint is checked before qrCode; if both are gone, only hint is named in the error.
    missingId: {
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout.
      return new PopQrCodeBinding((LinearLayout) rootView, hint, qrCode);
    }
    // Turns the id left by the break into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
