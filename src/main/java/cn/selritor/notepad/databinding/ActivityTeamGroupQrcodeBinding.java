/*
 * Holds typed references to the ten child views of the activity_team_group_qrcode layout, along
 * with its ConstraintLayout root. Control flows from either inflate overload, which builds the
 * tree from the layout, into bind, which looks up each ID in alphabetical order and hands the
 * results to the private constructor. If a single ID cannot be found, bind throws a
 * NullPointerException naming it and no object is produced, so every public field of a returned
 * instance is non-null. Instances carry no other state and are not modified after construction.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.LayoutTitleActivity;

public final class ActivityTeamGroupQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Inner ConstraintLayout found by ID; it is distinct from the private rootView that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clTeamQrCode;

  /**
   * Typed as the AndroidX CardView, so the layout must use that class under cv_qr_code.
   */
  @NonNull
  public final CardView cvQrCode;

  @NonNull
  public final ImageView ivPortraitTeamQrCode;

  @NonNull
  public final ImageView ivTeamQrCode;

  /**
   * Typed as the app's LayoutTitleActivity widget; a view of another class under this ID makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final LayoutTitleActivity layoutTitleTeamQrCode;

  @NonNull
  public final TextView tvNameOnPortraitTeamQrCode;

  @NonNull
  public final TextView tvNameTeamQrCode;

  @NonNull
  public final TextView tvSaveTeamQrCode;

  @NonNull
  public final TextView tvSharedTeamQrCode;

  @NonNull
  public final TextView tvTipQrCode;

  /**
   * Receives views that bind, its only caller, has already checked for null.
   */
  private ActivityTeamGroupQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTeamQrCode, @NonNull CardView cvQrCode,
      @NonNull ImageView ivPortraitTeamQrCode, @NonNull ImageView ivTeamQrCode,
      @NonNull LayoutTitleActivity layoutTitleTeamQrCode,
      @NonNull TextView tvNameOnPortraitTeamQrCode, @NonNull TextView tvNameTeamQrCode,
      @NonNull TextView tvSaveTeamQrCode, @NonNull TextView tvSharedTeamQrCode,
      @NonNull TextView tvTipQrCode) {
    this.rootView = rootView;
    this.clTeamQrCode = clTeamQrCode;
    this.cvQrCode = cvQrCode;
    this.ivPortraitTeamQrCode = ivPortraitTeamQrCode;
    this.ivTeamQrCode = ivTeamQrCode;
    this.layoutTitleTeamQrCode = layoutTitleTeamQrCode;
    this.tvNameOnPortraitTeamQrCode = tvNameOnPortraitTeamQrCode;
    this.tvNameTeamQrCode = tvNameTeamQrCode;
    this.tvSaveTeamQrCode = tvSaveTeamQrCode;
    this.tvSharedTeamQrCode = tvSharedTeamQrCode;
    this.tvTipQrCode = tvTipQrCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamGroupQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, which leaves the root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamGroupQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root itself; passing true would
    // return the parent instead, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.activity_team_group_qrcode, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamGroupQrcodeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each check below sets id before its lookup, so a break leaves id on the failed view. For
    // example, if tv_save_team_qr_code is absent, seven lookups succeed, id is
    // R.id.tv_save_team_qr_code, and the two later IDs are never checked.
    missingId: {
      id = R.id.cl_team_qr_code;
      ConstraintLayout clTeamQrCode = ViewBindings.findChildViewById(rootView, R.id.cl_team_qr_code);
      if (clTeamQrCode == null) {
        break missingId;
      }

      id = R.id.cv_qr_code;
      CardView cvQrCode = ViewBindings.findChildViewById(rootView, R.id.cv_qr_code);
      if (cvQrCode == null) {
        break missingId;
      }

      id = R.id.iv_portrait_team_qr_code;
      ImageView ivPortraitTeamQrCode = ViewBindings.findChildViewById(rootView, R.id.iv_portrait_team_qr_code);
      if (ivPortraitTeamQrCode == null) {
        break missingId;
      }

      id = R.id.iv_team_qr_code;
      ImageView ivTeamQrCode = ViewBindings.findChildViewById(rootView, R.id.iv_team_qr_code);
      if (ivTeamQrCode == null) {
        break missingId;
      }

      id = R.id.layout_title_team_qr_code;
      LayoutTitleActivity layoutTitleTeamQrCode = ViewBindings.findChildViewById(rootView, R.id.layout_title_team_qr_code);
      if (layoutTitleTeamQrCode == null) {
        break missingId;
      }

      id = R.id.tv_name_on_portrait_team_qr_code;
      TextView tvNameOnPortraitTeamQrCode = ViewBindings.findChildViewById(rootView, R.id.tv_name_on_portrait_team_qr_code);
      if (tvNameOnPortraitTeamQrCode == null) {
        break missingId;
      }

      id = R.id.tv_name_team_qr_code;
      TextView tvNameTeamQrCode = ViewBindings.findChildViewById(rootView, R.id.tv_name_team_qr_code);
      if (tvNameTeamQrCode == null) {
        break missingId;
      }

      id = R.id.tv_save_team_qr_code;
      TextView tvSaveTeamQrCode = ViewBindings.findChildViewById(rootView, R.id.tv_save_team_qr_code);
      if (tvSaveTeamQrCode == null) {
        break missingId;
      }

      id = R.id.tv_shared_team_qr_code;
      TextView tvSharedTeamQrCode = ViewBindings.findChildViewById(rootView, R.id.tv_shared_team_qr_code);
      if (tvSharedTeamQrCode == null) {
        break missingId;
      }

      id = R.id.tv_tip_qr_code;
      TextView tvTipQrCode = ViewBindings.findChildViewById(rootView, R.id.tv_tip_qr_code);
      if (tvTipQrCode == null) {
        break missingId;
      }

      // All ten lookups succeeded; the cast still requires the bound root to be a
      // ConstraintLayout.
      return new ActivityTeamGroupQrcodeBinding((ConstraintLayout) rootView, clTeamQrCode, cvQrCode,
          ivPortraitTeamQrCode, ivTeamQrCode, layoutTitleTeamQrCode, tvNameOnPortraitTeamQrCode,
          tvNameTeamQrCode, tvSaveTeamQrCode, tvSharedTeamQrCode, tvTipQrCode);
    }
    // getResourceName turns the numeric ID into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
