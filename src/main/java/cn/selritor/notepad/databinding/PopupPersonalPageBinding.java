/*
 * Wraps the personal page popup, a LinearLayout root holding cancel, delete and edit-name text
 * views, in a typed binding. inflate with no parent produces a detached popup view. Every path
 * builds the instance through bind, which fails fast when a child id is absent.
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
 * Binding for popup_personal_page.
 */
public final class PopupPersonalPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopupPageCancel;

  @NonNull
  public final TextView tvPopupPageDelete;

  @NonNull
  public final TextView tvPopupPageEditName;

  private PopupPersonalPageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPopupPageCancel, @NonNull TextView tvPopupPageDelete,
      @NonNull TextView tvPopupPageEditName) {
    this.rootView = rootView;
    this.tvPopupPageCancel = tvPopupPageCancel;
    this.tvPopupPageDelete = tvPopupPageDelete;
    this.tvPopupPageEditName = tvPopupPageEditName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPersonalPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPersonalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is a separate step, so with
    // attachToParent true a null parent would fail on addView.
    View root = inflater.inflate(R.layout.popup_personal_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPersonalPageBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block skips the constructor and falls through to the error,
    // with id still naming the child that was not found. For example, the message names
    // tv_popup_page_edit_name when only the first two children resolve.
    missingId: {
      id = R.id.tv_popup_page_cancel;
      TextView tvPopupPageCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupPageCancel == null) {
        break missingId;
      }

      id = R.id.tv_popup_page_delete;
      TextView tvPopupPageDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupPageDelete == null) {
        break missingId;
      }

      id = R.id.tv_popup_page_edit_name;
      TextView tvPopupPageEditName = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupPageEditName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new PopupPersonalPageBinding((LinearLayout) rootView, tvPopupPageCancel,
          tvPopupPageDelete, tvPopupPageEditName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
