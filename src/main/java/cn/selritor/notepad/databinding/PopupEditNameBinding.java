/*
 * Wraps the popup_edit_name layout: an EditText for the name, a label text view and cancel and
 * confirm text views, all under a LinearLayout. Both inflate overloads send the inflated root into
 * bind. bind looks up the four children in a fixed order and constructs the binding only once all
 * are present. The first missing one ends the lookup with a NullPointerException carrying its
 * resource name.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

/**
 * Binding for popup_edit_name.
 */
public final class PopupEditNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only editable child; the lookup assigns straight to EditText, so a plain TextView at this
   * id throws ClassCastException.
   */
  @NonNull
  public final EditText etPopupEditName;

  @NonNull
  public final TextView tvPopupEditNameCancel;

  @NonNull
  public final TextView tvPopupEditNameEditName1;

  @NonNull
  public final TextView tvPopupEditNameSure;

  private PopupEditNameBinding(@NonNull LinearLayout rootView, @NonNull EditText etPopupEditName,
      @NonNull TextView tvPopupEditNameCancel, @NonNull TextView tvPopupEditNameEditName1,
      @NonNull TextView tvPopupEditNameSure) {
    this.rootView = rootView;
    this.etPopupEditName = etPopupEditName;
    this.tvPopupEditNameCancel = tvPopupEditNameCancel;
    this.tvPopupEditNameEditName1 = tvPopupEditNameEditName1;
    this.tvPopupEditNameSure = tvPopupEditNameSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes produce no layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, never to the inflater; a true attachToParent with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.popup_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEditNameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as name field, cancel, label, confirm. If the label and confirm views are both
    // absent, the break at the label means the message names tv_popup_edit_name_edit_name1 only.
    missingId: {
      id = R.id.et_popup_edit_name;
      EditText etPopupEditName = ViewBindings.findChildViewById(rootView, id);
      if (etPopupEditName == null) {
        break missingId;
      }

      id = R.id.tv_popup_edit_name_cancel;
      TextView tvPopupEditNameCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupEditNameCancel == null) {
        break missingId;
      }

      id = R.id.tv_popup_edit_name_edit_name1;
      TextView tvPopupEditNameEditName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupEditNameEditName1 == null) {
        break missingId;
      }

      id = R.id.tv_popup_edit_name_sure;
      TextView tvPopupEditNameSure = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupEditNameSure == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root or throws ClassCastException.
      return new PopupEditNameBinding((LinearLayout) rootView, etPopupEditName,
          tvPopupEditNameCancel, tvPopupEditNameEditName1, tvPopupEditNameSure);
    }
    // The id kept by the break becomes the resource name in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
