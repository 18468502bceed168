/*
 * Binds the nineteen required child views of the activity_login layout, whose root is a
 * LinearLayout, to final fields. inflate builds the tree detached and passes its root to bind.
 * bind resolves each id in a fixed order; it stops at the first missing one and throws with its
 * resource name, or else hands every view to the private constructor. The binding mixes plain
 * framework views, ConstraintLayout Group helpers and project widget classes. All are resolved the
 * same way, through a generic lookup whose result type is inferred from the variable it is
 * assigned to.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CheckableTextView;
import cn.selritor.notepad.widget.TimeTextView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivCleanPhoneNumber;

  @NonNull
  public final ImageView ivCleanPwd;

  @NonNull
  public final ImageView ivCleanVerificationCode;

  @NonNull
  public final ImageView ivSelect;

  /**
   * modeCode and modePwd are ConstraintLayout Group helpers. A Group's visibility is applied to
   * the views it references, so each field lets a caller show or hide a whole set of referenced
   * views at once.
   */
  @NonNull
  public final Group modeCode;

  @NonNull
  public final Group modePwd;

  /**
   * Held as a plain View, so any view class carrying the point id satisfies the lookup.
   */
  @NonNull
  public final View point;

  @NonNull
  public final TimeTextView tvGetVerificationCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final CheckableTextView tvLoginMode;

  @NonNull
  public final TextView tvLostPassword;

  @NonNull
  public final CheckableTextView tvPhoneRoaming;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final TextView tvWelcome1;

  @NonNull
  public final TextView tvWelcome2;

  /**
   * Stores the nineteen views and the root in declaration order. The argument order must match the
   * call in bind, because many parameters share a type and a swapped pair would still compile.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhoneNumber,
      @NonNull EditText etPwd, @NonNull EditText etVerificationCode,
      @NonNull ImageView ivCleanPhoneNumber, @NonNull ImageView ivCleanPwd,
      @NonNull ImageView ivCleanVerificationCode, @NonNull ImageView ivSelect,
      @NonNull Group modeCode, @NonNull Group modePwd, @NonNull View point,
      @NonNull TimeTextView tvGetVerificationCode, @NonNull TextView tvLogin,
      @NonNull CheckableTextView tvLoginMode, @NonNull TextView tvLostPassword,
      @NonNull CheckableTextView tvPhoneRoaming, @NonNull TextView tvProtocol,
      @NonNull TextView tvWelcome, @NonNull TextView tvWelcome1, @NonNull TextView tvWelcome2) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.etPwd = etPwd;
    this.etVerificationCode = etVerificationCode;
    this.ivCleanPhoneNumber = ivCleanPhoneNumber;
    this.ivCleanPwd = ivCleanPwd;
    this.ivCleanVerificationCode = ivCleanVerificationCode;
    this.ivSelect = ivSelect;
    this.modeCode = modeCode;
    this.modePwd = modePwd;
    this.point = point;
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.tvLogin = tvLogin;
    this.tvLoginMode = tvLoginMode;
    this.tvLostPassword = tvLostPassword;
    this.tvPhoneRoaming = tvPhoneRoaming;
    this.tvProtocol = tvProtocol;
    this.tvWelcome = tvWelcome;
    this.tvWelcome1 = tvWelcome1;
    this.tvWelcome2 = tvWelcome2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself; a given parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow the field order, from et_phone_number first to tv_welcome2 last. A root
    // missing both iv_select and tv_login reports iv_select.
    missingId: {
      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_clean_phone_number;
      ImageView ivCleanPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanPhoneNumber == null) {
        break missingId;
      }

      id = R.id.iv_clean_pwd;
      ImageView ivCleanPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanPwd == null) {
        break missingId;
      }

      id = R.id.iv_clean_verification_code;
      ImageView ivCleanVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.modeCode;
      // A Group is itself a view inside the ConstraintLayout, so it is found by id like any other
      // child.
      Group modeCode = ViewBindings.findChildViewById(rootView, id);
      if (modeCode == null) {
        break missingId;
      }

      id = R.id.modePwd;
      Group modePwd = ViewBindings.findChildViewById(rootView, id);
      if (modePwd == null) {
        break missingId;
      }

      id = R.id.point;
      View point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.tv_get_verification_code;
      // For project widget types such as this one, a view found under the id but of another class
      // fails with ClassCastException on this assignment, not with the missing-view exception.
      TimeTextView tvGetVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_mode;
      CheckableTextView tvLoginMode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMode == null) {
        break missingId;
      }

      id = R.id.tv_lost_password;
      TextView tvLostPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLostPassword == null) {
        break missingId;
      }

      id = R.id.tv_phone_roaming;
      CheckableTextView tvPhoneRoaming = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneRoaming == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.tv_welcome1;
      TextView tvWelcome1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome1 == null) {
        break missingId;
      }

      id = R.id.tv_welcome2;
      TextView tvWelcome2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome2 == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the cast requires a LinearLayout root.
      return new ActivityLoginBinding((LinearLayout) rootView, etPhoneNumber, etPwd,
          etVerificationCode, ivCleanPhoneNumber, ivCleanPwd, ivCleanVerificationCode, ivSelect,
          modeCode, modePwd, point, tvGetVerificationCode, tvLogin, tvLoginMode, tvLostPassword,
          tvPhoneRoaming, tvProtocol, tvWelcome, tvWelcome1, tvWelcome2);
    }
    // id is the last one tried, the one whose lookup came back null, and it is turned into a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
