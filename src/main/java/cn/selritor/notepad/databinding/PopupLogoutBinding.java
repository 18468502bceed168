/*
 * Holds typed references to the two text views of the logout popup layout, a LinearLayout root
 * with a confirm entry and a cancel entry. Callers either inflate the layout through inflate,
 * which always ends in bind, or pass an already inflated root to bind directly. bind looks up each
 * required child by id and fails with the name of the first one it cannot find.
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
 * Binding for popup_logout.
 */
public final class PopupLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopupLogout;

  @NonNull
  public final TextView tvPopupLogoutCancel;

  private PopupLogoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPopupLogout,
      @NonNull TextView tvPopupLogoutCancel) {
    this.rootView = rootView;
    this.tvPopupLogout = tvPopupLogout;
    this.tvPopupLogoutCancel = tvPopupLogoutCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that bind sees the popup's own root. When
    // attachToParent is true the parent must be non-null, because the root is then added to it by
    // hand.
    View root = inflater.inflate(R.layout.popup_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLogoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break reports the first missing child. For example,
    // if tv_popup_logout is found but tv_popup_logout_cancel is not, the message names
    // tv_popup_logout_cancel.
    missingId: {
      id = R.id.tv_popup_logout;
      TextView tvPopupLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupLogout == null) {
        break missingId;
      }

      id = R.id.tv_popup_logout_cancel;
      TextView tvPopupLogoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupLogoutCancel == null) {
        break missingId;
      }

      return new PopupLogoutBinding((LinearLayout) rootView, tvPopupLogout, tvPopupLogoutCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
