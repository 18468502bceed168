/*
 * Binds the result popup, a LinearLayout root with one tip text view. Both inflate overloads end
 * in bind, which builds the binding only if that single child is found under the root.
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
 * Binding for popup_result.
 */
public final class PopupResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopupResultTip;

  private PopupResultBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPopupResultTip) {
    this.rootView = rootView;
    this.tvPopupResultTip = tvPopupResultTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; with attachToParent true it must be
    // non-null for the explicit addView.
    View root = inflater.inflate(R.layout.popup_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupResultBinding bind(@NonNull View rootView) {
    int id;
    // With only one child, id can only be tv_popup_result_tip when the error is thrown. A root
    // that is not a LinearLayout fails on the cast instead.
    missingId: {
      id = R.id.tv_popup_result_tip;
      TextView tvPopupResultTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupResultTip == null) {
        break missingId;
      }

      return new PopupResultBinding((LinearLayout) rootView, tvPopupResultTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
