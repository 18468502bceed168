/*
 * Binds the picture popup layout, whose LinearLayout root carries album, camera and cancel text
 * views, to typed fields. Creation always passes through bind, which searches the three children
 * in declaration order and throws with the resource name of the first absent one.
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
 * Binding for popup_pic.
 */
public final class PopupPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopupPicAlbum;

  @NonNull
  public final TextView tvPopupPicCamera;

  @NonNull
  public final TextView tvPopupPicCancel;

  private PopupPicBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPopupPicAlbum,
      @NonNull TextView tvPopupPicCamera, @NonNull TextView tvPopupPicCancel) {
    this.rootView = rootView;
    this.tvPopupPicAlbum = tvPopupPicAlbum;
    this.tvPopupPicCamera = tvPopupPicCamera;
    this.tvPopupPicCancel = tvPopupPicCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no parent-derived layout params and is left unattached.
   */
  @NonNull
  public static PopupPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the detached root is added with
    // addView before binding.
    View root = inflater.inflate(R.layout.popup_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPicBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so a null result leaves it pointing at the child that
    // was not found. A layout lacking tv_popup_pic_camera yields a message naming that id, and
    // tv_popup_pic_cancel is not looked up.
    missingId: {
      id = R.id.tv_popup_pic_album;
      TextView tvPopupPicAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupPicAlbum == null) {
        break missingId;
      }

      id = R.id.tv_popup_pic_camera;
      TextView tvPopupPicCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupPicCamera == null) {
        break missingId;
      }

      id = R.id.tv_popup_pic_cancel;
      TextView tvPopupPicCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupPicCancel == null) {
        break missingId;
      }

      return new PopupPicBinding((LinearLayout) rootView, tvPopupPicAlbum, tvPopupPicCamera,
          tvPopupPicCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
