/*
 * Binds the ConstraintLayout-rooted layout of a password form: three EditTexts, a title bar, two
 * TextViews and a custom TimeTextView, all held as final non-null fields. inflate loads the layout
 * and hands its root to bind. bind finds the seven children by id in a fixed order and builds the
 * binding only when every one is present. The first absent id ends the search and becomes the
 * subject of a NullPointerException naming that resource.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;
import cn.selritor.notepad.widget.TimeTextView;

/**
 * Binding for activity_setting_password.
 */
public final class ActivitySettingPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSettingPasswordConfirm;

  @NonNull
  public final EditText etSettingPasswordInputPassword;

  @NonNull
  public final LayoutTitleActivity layoutTitleSettingPassword;

  @NonNull
  public final TextView tvSettingPasswordPhone;

  @NonNull
  public final TextView tvSettingPasswordSubmit;

  /**
   * Declared as the custom TimeTextView, so the view at tv_setting_time must be that class or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final TimeTextView tvSettingTime;

  /**
   * This is an EditText, not a plain TextView, although it shares the tv prefix with them.
   */
  @NonNull
  public final EditText tvSettingVerificationCode;

  /**
   * Only bind calls this, and only after all seven lookups have returned non-null views.
   */
  private ActivitySettingPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSettingPasswordConfirm, @NonNull EditText etSettingPasswordInputPassword,
      @NonNull LayoutTitleActivity layoutTitleSettingPassword,
      @NonNull TextView tvSettingPasswordPhone, @NonNull TextView tvSettingPasswordSubmit,
      @NonNull TimeTextView tvSettingTime, @NonNull EditText tvSettingVerificationCode) {
    this.rootView = rootView;
    this.etSettingPasswordConfirm = etSettingPasswordConfirm;
    this.etSettingPasswordInputPassword = etSettingPasswordInputPassword;
    this.layoutTitleSettingPassword = layoutTitleSettingPassword;
    this.tvSettingPasswordPhone = tvSettingPasswordPhone;
    this.tvSettingPasswordSubmit = tvSettingPasswordSubmit;
    this.tvSettingTime = tvSettingTime;
    this.tvSettingVerificationCode = tvSettingVerificationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attachment, if requested, is the addView call
    // below.
    View root = inflater.inflate(R.layout.activity_setting_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in declaration order. For example, if both password fields and the
    // title exist but tv_setting_password_phone does not, the fourth check breaks out with id set
    // to R.id.tv_setting_password_phone, and the last three views are never searched.
    missingId: {
      id = R.id.et_setting_password_confirm;
      EditText etSettingPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etSettingPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.et_setting_password_input_password;
      EditText etSettingPasswordInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSettingPasswordInputPassword == null) {
        break missingId;
      }

      id = R.id.layout_title_setting_password;
      LayoutTitleActivity layoutTitleSettingPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSettingPassword == null) {
        break missingId;
      }

      id = R.id.tv_setting_password_phone;
      TextView tvSettingPasswordPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingPasswordPhone == null) {
        break missingId;
      }

      id = R.id.tv_setting_password_submit;
      TextView tvSettingPasswordSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingPasswordSubmit == null) {
        break missingId;
      }

      id = R.id.tv_setting_time;
      TimeTextView tvSettingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTime == null) {
        break missingId;
      }

      id = R.id.tv_setting_verification_code;
      EditText tvSettingVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingVerificationCode == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivitySettingPasswordBinding((ConstraintLayout) rootView,
          etSettingPasswordConfirm, etSettingPasswordInputPassword, layoutTitleSettingPassword,
          tvSettingPasswordPhone, tvSettingPasswordSubmit, tvSettingTime,
          tvSettingVerificationCode);
    }
    // id is the last value assigned before the break. The message is "Missing required view with
    // ID: " followed by a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
