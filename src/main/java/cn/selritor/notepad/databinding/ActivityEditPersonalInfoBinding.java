/*
 * Binds the activity_edit_personal_info layout: thirteen child views (one EditText, one ImageView,
 * one plain View, one LayoutTitleActivity and nine TextViews) become public final fields next to
 * the ConstraintLayout root. inflate produces the root and passes it to bind, and bind can also be
 * called on a root inflated elsewhere. bind checks every child ID in a set order and builds the
 * binding only when all thirteen are present. Otherwise it throws a NullPointerException carrying
 * the missing ID's resource name.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * 个人信息
 */
public final class ActivityEditPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so the lookup succeeds for any view class carrying this ID.
   */
  @NonNull
  public final View attach;

  @NonNull
  public final EditText etPersonalInfoName;

  @NonNull
  public final ImageView ivPersonalInfoPortrait;

  @NonNull
  public final LayoutTitleActivity layoutTitleEditPersonalInfo;

  @NonNull
  public final TextView tvEditPersonalInfoAddTeam;

  @NonNull
  public final TextView tvEditPersonalInfoSave;

  @NonNull
  public final TextView tvPersonalInfoGender;

  @NonNull
  public final TextView tvPersonalInfoGenderTip;

  @NonNull
  public final TextView tvPersonalInfoNameOnPortrait;

  @NonNull
  public final TextView tvPersonalInfoNameTip;

  @NonNull
  public final TextView tvPersonalInfoPhone;

  @NonNull
  public final TextView tvPersonalInfoPhoneTip;

  @NonNull
  public final TextView tvPersonalInfoPortrait;

  /**
   * Private and unchecked: bind is the only caller and passes only views it has already found,
   * which keeps every field non-null.
   */
  private ActivityEditPersonalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View attach, @NonNull EditText etPersonalInfoName,
      @NonNull ImageView ivPersonalInfoPortrait,
      @NonNull LayoutTitleActivity layoutTitleEditPersonalInfo,
      @NonNull TextView tvEditPersonalInfoAddTeam, @NonNull TextView tvEditPersonalInfoSave,
      @NonNull TextView tvPersonalInfoGender, @NonNull TextView tvPersonalInfoGenderTip,
      @NonNull TextView tvPersonalInfoNameOnPortrait, @NonNull TextView tvPersonalInfoNameTip,
      @NonNull TextView tvPersonalInfoPhone, @NonNull TextView tvPersonalInfoPhoneTip,
      @NonNull TextView tvPersonalInfoPortrait) {
    this.rootView = rootView;
    this.attach = attach;
    this.etPersonalInfoName = etPersonalInfoName;
    this.ivPersonalInfoPortrait = ivPersonalInfoPortrait;
    this.layoutTitleEditPersonalInfo = layoutTitleEditPersonalInfo;
    this.tvEditPersonalInfoAddTeam = tvEditPersonalInfoAddTeam;
    this.tvEditPersonalInfoSave = tvEditPersonalInfoSave;
    this.tvPersonalInfoGender = tvPersonalInfoGender;
    this.tvPersonalInfoGenderTip = tvPersonalInfoGenderTip;
    this.tvPersonalInfoNameOnPortrait = tvPersonalInfoNameOnPortrait;
    this.tvPersonalInfoNameTip = tvPersonalInfoNameTip;
    this.tvPersonalInfoPhone = tvPersonalInfoPhone;
    this.tvPersonalInfoPhoneTip = tvPersonalInfoPhoneTip;
    this.tvPersonalInfoPortrait = tvPersonalInfoPortrait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflater returns the layout's own root, which
    // is the view bind expects. parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_edit_personal_info, parent, false);
    // Attaching needs a non-null parent, as addView is called on it. The root joins the parent
    // before its children are looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPersonalInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup below first stores its ID in id. A failed check breaks out of this block,
    // skipping the remaining lookups, and the code after the block reports whatever id holds. With
    // all views present, the block returns and nothing after it runs.
    missingId: {
      id = R.id.attach;
      View attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      id = R.id.et_personal_info_name;
      // The returned type follows the variable: a view found under this ID that is not an EditText
      // throws ClassCastException here instead of breaking out.
      EditText etPersonalInfoName = ViewBindings.findChildViewById(rootView, id);
      if (etPersonalInfoName == null) {
        break missingId;
      }

      id = R.id.iv_personal_info_portrait;
      ImageView ivPersonalInfoPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalInfoPortrait == null) {
        break missingId;
      }

      id = R.id.layout_title_edit_personal_info;
      LayoutTitleActivity layoutTitleEditPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleEditPersonalInfo == null) {
        break missingId;
      }

      id = R.id.tv_edit_personal_info_add_team;
      TextView tvEditPersonalInfoAddTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPersonalInfoAddTeam == null) {
        break missingId;
      }

      id = R.id.tv_edit_personal_info_save;
      TextView tvEditPersonalInfoSave = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPersonalInfoSave == null) {
        break missingId;
      }

      id = R.id.tv_personal_info_gender;
      TextView tvPersonalInfoGender = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoGender == null) {
        break missingId;
      }

      id = R.id.tv_personal_info_gender_tip;
      TextView tvPersonalInfoGenderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoGenderTip == null) {
        break missingId;
      }

      id = R.id.tv_personal_info_name_on_portrait;
      TextView tvPersonalInfoNameOnPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoNameOnPortrait == null) {
        break missingId;
      }

      id = R.id.tv_personal_info_name_tip;
      TextView tvPersonalInfoNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoNameTip == null) {
        break missingId;
      }

      id = R.id.tv_personal_info_phone;
      TextView tvPersonalInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoPhone == null) {
        break missingId;
      }

      id = R.id.tv_personal_info_phone_tip;
      TextView tvPersonalInfoPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoPhoneTip == null) {
        break missingId;
      }

      id = R.id.tv_personal_info_portrait;
      TextView tvPersonalInfoPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoPortrait == null) {
        break missingId;
      }

      // Argument order has to match the constructor's parameters one for one, since many are
      // TextViews and a swap would still compile. The cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new ActivityEditPersonalInfoBinding((ConstraintLayout) rootView, attach,
          etPersonalInfoName, ivPersonalInfoPortrait, layoutTitleEditPersonalInfo,
          tvEditPersonalInfoAddTeam, tvEditPersonalInfoSave, tvPersonalInfoGender,
          tvPersonalInfoGenderTip, tvPersonalInfoNameOnPortrait, tvPersonalInfoNameTip,
          tvPersonalInfoPhone, tvPersonalInfoPhoneTip, tvPersonalInfoPortrait);
    }
    // For example, if tv_personal_info_phone is absent, id equals R.id.tv_personal_info_phone here
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
