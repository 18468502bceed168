/*
 * Holds typed references to the activity_account_security layout: two ItemSetting rows and the
 * title bar, under a ConstraintLayout root. inflate creates the view tree and passes it to bind.
 * bind resolves each required child by id in turn, and either returns a fully filled binding or
 * throws naming the first id not found.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.ItemSetting;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * Binding for activity_account_security.
 */
public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemSetting itemNotification;

  @NonNull
  public final ItemSetting itemPasswordSetting;

  @NonNull
  public final LayoutTitleActivity layoutTitleAccountSecurity;

  private ActivityAccountSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemSetting itemNotification, @NonNull ItemSetting itemPasswordSetting,
      @NonNull LayoutTitleActivity layoutTitleAccountSecurity) {
    this.rootView = rootView;
    this.itemNotification = itemNotification;
    this.itemPasswordSetting = itemPasswordSetting;
    this.layoutTitleAccountSecurity = layoutTitleAccountSecurity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to set the root's layout params. Attaching is done separately, so
    // bind runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup. Breaking out of this block skips the return and
    // reaches the throw with that id.
    missingId: {
      id = R.id.item_notification;
      ItemSetting itemNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemNotification == null) {
        break missingId;
      }

      id = R.id.item_password_setting;
      ItemSetting itemPasswordSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemPasswordSetting == null) {
        break missingId;
      }

      id = R.id.layout_title_account_security;
      LayoutTitleActivity layoutTitleAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleAccountSecurity == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityAccountSecurityBinding((ConstraintLayout) rootView, itemNotification,
          itemPasswordSetting, layoutTitleAccountSecurity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
