/*
 * Typed binding for the tip popup: a LinearLayout root with cancel and confirm entries and two tip
 * text views. inflate creates and optionally attaches the root, then delegates to bind. bind
 * resolves the four children in a fixed order and throws, naming the first id it cannot find.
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
 * Binding for popup_tip.
 */
public final class PopupTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopupTipCancel;

  @NonNull
  public final TextView tvPopupTipSure;

  @NonNull
  public final TextView tvPopupTipTip1;

  @NonNull
  public final TextView tvPopupTipTip2;

  private PopupTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPopupTipCancel,
      @NonNull TextView tvPopupTipSure, @NonNull TextView tvPopupTipTip1,
      @NonNull TextView tvPopupTipTip2) {
    this.rootView = rootView;
    this.tvPopupTipCancel = tvPopupTipCancel;
    this.tvPopupTipSure = tvPopupTipSure;
    this.tvPopupTipTip1 = tvPopupTipTip1;
    this.tvPopupTipTip2 = tvPopupTipTip2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root detached for bind; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTipBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before every lookup, the thrown message always names the missing child. If
    // tv_popup_tip_tip1 is absent, the first two lookups succeed, the third breaks out, and
    // tv_popup_tip_tip2 is never searched.
    missingId: {
      id = R.id.tv_popup_tip_cancel;
      TextView tvPopupTipCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTipCancel == null) {
        break missingId;
      }

      id = R.id.tv_popup_tip_sure;
      TextView tvPopupTipSure = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTipSure == null) {
        break missingId;
      }

      id = R.id.tv_popup_tip_tip1;
      TextView tvPopupTipTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTipTip1 == null) {
        break missingId;
      }

      id = R.id.tv_popup_tip_tip2;
      TextView tvPopupTipTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTipTip2 == null) {
        break missingId;
      }

      // The root view itself must be a LinearLayout, or this cast throws ClassCastException.
      return new PopupTipBinding((LinearLayout) rootView, tvPopupTipCancel, tvPopupTipSure,
          tvPopupTipTip1, tvPopupTipTip2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
