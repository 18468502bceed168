/*
 * Binds the popup_kicked layout, a LinearLayout with one confirm text view. Either inflate
 * overload passes the inflated root to bind. bind looks up that single child and throws a
 * NullPointerException with its resource name when it is absent.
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
 * Binding for popup_kicked.
 */
public final class PopupKickedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopupKickedSure;

  private PopupKickedBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPopupKickedSure) {
    this.rootView = rootView;
    this.tvPopupKickedSure = tvPopupKickedSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupKickedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout parameters from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupKickedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; addView does the attaching and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_kicked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupKickedBinding bind(@NonNull View rootView) {
    int id;
    // One lookup, so a missing tv_popup_kicked_sure is the only way to reach the error path.
    missingId: {
      id = R.id.tv_popup_kicked_sure;
      TextView tvPopupKickedSure = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupKickedSure == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException.
      return new PopupKickedBinding((LinearLayout) rootView, tvPopupKickedSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
