/*
 * Binds the forget-password screen: a LinearLayout holding four EditText fields, eight ImageViews
 * paired with them as icon and clean views, a title bar, a submit TextView and a TimeTextView.
 * inflate expands activity_forget_pass_word and passes the result to bind, which looks up all
 * fifteen children by id and hands them to the private constructor. Because bind returns only
 * after every lookup succeeds, each public field is non-null. The fields are final, so the binding
 * keeps pointing at the same views for its whole life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;
import cn.selritor.notepad.widget.TimeTextView;

/**
 * 忘记密码界面界面绑定
 */
public final class ActivityForgetPassWordBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike most bindings here, the root is a LinearLayout, and bind's cast
   * throws ClassCastException if the layout's top element is anything else.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are ordered alphabetically by id, and bind checks them in the same order, so the
   * missing id it reports is the alphabetically first one that is absent.
   */
  @NonNull
  public final EditText etPassWord;

  @NonNull
  public final EditText etPassWordConfirm;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivCleanPassWord;

  @NonNull
  public final ImageView ivCleanPassWordConfirm;

  @NonNull
  public final ImageView ivCleanPhoneNumber;

  @NonNull
  public final ImageView ivCleanVerificationCode;

  @NonNull
  public final ImageView ivIconPassWord;

  @NonNull
  public final ImageView ivIconPassWordConfirm;

  @NonNull
  public final ImageView ivIconPhone;

  @NonNull
  public final ImageView ivIconVerificationCode;

  @NonNull
  public final LayoutTitleActivity layoutTitleForgetPassWord;

  @NonNull
  public final TextView tvForgetPassWordSubmit;

  /**
   * Typed as the widget package's TimeTextView rather than a plain TextView. The layout element
   * with this id must be of that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TimeTextView tvGetVerificationCode;

  /**
   * Takes sixteen parameters, the root plus fifteen children, in the order bind passes them.
   * Several neighbouring parameters share a type, so swapping two ImageView arguments would still
   * compile and would bind the wrong views.
   */
  private ActivityForgetPassWordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPassWord, @NonNull EditText etPassWordConfirm,
      @NonNull EditText etPhone, @NonNull EditText etVerificationCode,
      @NonNull ImageView ivCleanPassWord, @NonNull ImageView ivCleanPassWordConfirm,
      @NonNull ImageView ivCleanPhoneNumber, @NonNull ImageView ivCleanVerificationCode,
      @NonNull ImageView ivIconPassWord, @NonNull ImageView ivIconPassWordConfirm,
      @NonNull ImageView ivIconPhone, @NonNull ImageView ivIconVerificationCode,
      @NonNull LayoutTitleActivity layoutTitleForgetPassWord,
      @NonNull TextView tvForgetPassWordSubmit, @NonNull TimeTextView tvGetVerificationCode) {
    this.rootView = rootView;
    this.etPassWord = etPassWord;
    this.etPassWordConfirm = etPassWordConfirm;
    this.etPhone = etPhone;
    this.etVerificationCode = etVerificationCode;
    this.ivCleanPassWord = ivCleanPassWord;
    this.ivCleanPassWordConfirm = ivCleanPassWordConfirm;
    this.ivCleanPhoneNumber = ivCleanPhoneNumber;
    this.ivCleanVerificationCode = ivCleanVerificationCode;
    this.ivIconPassWord = ivIconPassWord;
    this.ivIconPassWordConfirm = ivIconPassWordConfirm;
    this.ivIconPhone = ivIconPhone;
    this.ivIconVerificationCode = ivIconVerificationCode;
    this.layoutTitleForgetPassWord = layoutTitleForgetPassWord;
    this.tvForgetPassWordSubmit = tvForgetPassWordSubmit;
    this.tvGetVerificationCode = tvGetVerificationCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPassWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false): with no parent, the root gets no container
    // layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, whatever the caller asked. Attaching happens below
    // through addView, which throws NullPointerException when attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.activity_forget_pass_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPassWordBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Setting id before each lookup is what lets the code after this block name the right view.
    // For example, if only iv_icon_phone is missing, ten lookups succeed, id is left at
    // iv_icon_phone's value, and the exception names it.
    missingId: {
      id = R.id.et_pass_word;
      EditText etPassWord = ViewBindings.findChildViewById(rootView, id);
      if (etPassWord == null) {
        break missingId;
      }

      id = R.id.et_pass_word_confirm;
      EditText etPassWordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPassWordConfirm == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_clean_pass_word;
      ImageView ivCleanPassWord = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanPassWord == null) {
        break missingId;
      }

      id = R.id.iv_clean_pass_word_confirm;
      ImageView ivCleanPassWordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanPassWordConfirm == null) {
        break missingId;
      }

      id = R.id.iv_clean_phone_number;
      ImageView ivCleanPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanPhoneNumber == null) {
        break missingId;
      }

      id = R.id.iv_clean_verification_code;
      ImageView ivCleanVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_icon_pass_word;
      ImageView ivIconPassWord = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPassWord == null) {
        break missingId;
      }

      id = R.id.iv_icon_pass_word_confirm;
      ImageView ivIconPassWordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPassWordConfirm == null) {
        break missingId;
      }

      id = R.id.iv_icon_phone;
      ImageView ivIconPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPhone == null) {
        break missingId;
      }

      id = R.id.iv_icon_verification_code;
      ImageView ivIconVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVerificationCode == null) {
        break missingId;
      }

      id = R.id.layout_title_forget_pass_word;
      // Like the other custom types, this is resolved by the generic lookup, which casts to the
      // declared variable type.
      LayoutTitleActivity layoutTitleForgetPassWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleForgetPassWord == null) {
        break missingId;
      }

      id = R.id.tv_forget_pass_word_submit;
      TextView tvForgetPassWordSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassWordSubmit == null) {
        break missingId;
      }

      id = R.id.tv_get_verification_code;
      TimeTextView tvGetVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerificationCode == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view. The cast to LinearLayout assumes
      // the caller passed this layout's own root.
      return new ActivityForgetPassWordBinding((LinearLayout) rootView, etPassWord,
          etPassWordConfirm, etPhone, etVerificationCode, ivCleanPassWord, ivCleanPassWordConfirm,
          ivCleanPhoneNumber, ivCleanVerificationCode, ivIconPassWord, ivIconPassWordConfirm,
          ivIconPhone, ivIconVerificationCode, layoutTitleForgetPassWord, tvForgetPassWordSubmit,
          tvGetVerificationCode);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
