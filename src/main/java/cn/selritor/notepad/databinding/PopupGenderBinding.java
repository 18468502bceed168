/*
 * Binds the popup_gender layout: three text views for cancel and the two gender choices inside a
 * LinearLayout. The inflate overloads inflate the layout and pass the root to bind. bind checks
 * all three children before building the binding, so its fields are never null. A missing child
 * makes bind throw a NullPointerException naming that view's resource.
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
 * Binding for popup_gender.
 */
public final class PopupGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopupGenderCancel;

  @NonNull
  public final TextView tvPopupGenderMan;

  @NonNull
  public final TextView tvPopupGenderWoman;

  private PopupGenderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPopupGenderCancel,
      @NonNull TextView tvPopupGenderMan, @NonNull TextView tvPopupGenderWoman) {
    this.rootView = rootView;
    this.tvPopupGenderCancel = tvPopupGenderCancel;
    this.tvPopupGenderMan = tvPopupGenderMan;
    this.tvPopupGenderWoman = tvPopupGenderWoman;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root with no layout parameters from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; addView below attaches on request and fails if
    // the parent is null.
    View root = inflater.inflate(R.layout.popup_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGenderBinding bind(@NonNull View rootView) {
    int id;
    // Checks run cancel, man, woman; if man and woman are both missing, the error names only
    // tv_popup_gender_man.
    missingId: {
      id = R.id.tv_popup_gender_cancel;
      TextView tvPopupGenderCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupGenderCancel == null) {
        break missingId;
      }

      id = R.id.tv_popup_gender_man;
      TextView tvPopupGenderMan = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupGenderMan == null) {
        break missingId;
      }

      id = R.id.tv_popup_gender_woman;
      TextView tvPopupGenderWoman = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupGenderWoman == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PopupGenderBinding((LinearLayout) rootView, tvPopupGenderCancel, tvPopupGenderMan,
          tvPopupGenderWoman);
    }
    // Turns the numeric id from the break into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
