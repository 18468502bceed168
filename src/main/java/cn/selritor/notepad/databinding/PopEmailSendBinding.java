/*
 * Binds the pop_email_send layout, whose LinearLayout root holds a title, a hint, an email input
 * field and cancel and confirm text views. Inflation through either overload leads into bind,
 * which resolves all five children by id. The constructor runs only after every lookup succeeds,
 * so each public field is non-null once a binding is returned. The first child not found stops the
 * lookup and raises a NullPointerException carrying its resource name.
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
 * Binding for pop_email_send.
 */
public final class PopEmailSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * An EditText, unlike the other children; a plain TextView at this id would make the assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  private PopEmailSendBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull EditText email, @NonNull TextView hint, @NonNull TextView sure,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.email = email;
    this.hint = hint;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopEmailSendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes from XML yield no layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopEmailSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment never happens inside the inflater; with attachToParent true, addView does it and
    // a null parent throws.
    View root = inflater.inflate(R.layout.pop_email_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEmailSendBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups in the fixed order cancel, email, hint, sure, title. If both hint and title are
    // absent, the message names hint because the break happens there and title is never reached.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root element is not a LinearLayout.
      return new PopEmailSendBinding((LinearLayout) rootView, cancel, email, hint, sure, title);
    }
    // id holds the lookup that broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
