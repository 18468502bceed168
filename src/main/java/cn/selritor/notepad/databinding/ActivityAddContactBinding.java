/*
 * Holds typed references to the eleven child views of the activity_add_contact layout under a
 * ConstraintLayout root: an inner ConstraintLayout, three contact items, two QR-code image views,
 * the title bar and four text views. inflate builds the tree and calls bind, which looks each view
 * up by id in a fixed order. The first view that is absent ends the lookups and raises an
 * exception naming it, so a returned binding never carries a null field.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CircleImageView;
import cn.selritor.notepad.widget.ItemContactHeadSmall;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/**
 * Binding for activity_add_contact.
 */
public final class ActivityAddContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout inside the root, separate from rootView; both have the same type, so only
   * the field tells them apart.
   */
  @NonNull
  public final ConstraintLayout clAddContact;

  @NonNull
  public final ItemContactHeadSmall itemAddContactFromContactList;

  @NonNull
  public final ItemContactHeadSmall itemAddContactInterPhone;

  @NonNull
  public final ItemContactHeadSmall itemAddContactScan;

  /**
   * Typed as the app's CircleImageView, so a view of another class under this id fails at the
   * typed lookup in bind.
   */
  @NonNull
  public final CircleImageView ivPortraitQrCode;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LayoutTitleActivity layoutTitleAddContact;

  @NonNull
  public final TextView tvNameOnPortraitQrCode;

  @NonNull
  public final TextView tvNameQrCode;

  @NonNull
  public final TextView tvSaveQrCode;

  @NonNull
  public final TextView tvSharedQrCode;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityAddContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddContact,
      @NonNull ItemContactHeadSmall itemAddContactFromContactList,
      @NonNull ItemContactHeadSmall itemAddContactInterPhone,
      @NonNull ItemContactHeadSmall itemAddContactScan, @NonNull CircleImageView ivPortraitQrCode,
      @NonNull ImageView ivQrCode, @NonNull LayoutTitleActivity layoutTitleAddContact,
      @NonNull TextView tvNameOnPortraitQrCode, @NonNull TextView tvNameQrCode,
      @NonNull TextView tvSaveQrCode, @NonNull TextView tvSharedQrCode) {
    this.rootView = rootView;
    this.clAddContact = clAddContact;
    this.itemAddContactFromContactList = itemAddContactFromContactList;
    this.itemAddContactInterPhone = itemAddContactInterPhone;
    this.itemAddContactScan = itemAddContactScan;
    this.ivPortraitQrCode = ivPortraitQrCode;
    this.ivQrCode = ivQrCode;
    this.layoutTitleAddContact = layoutTitleAddContact;
    this.tvNameOnPortraitQrCode = tvNameOnPortraitQrCode;
    this.tvNameQrCode = tvNameQrCode;
    this.tvSaveQrCode = tvSaveQrCode;
    this.tvSharedQrCode = tvSharedQrCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root that parent's layout params.
    // Attaching is then done by hand only when asked, and a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_add_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContactBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still names the view that was not found.
    int id;
    missingId: {
      // Lookups run in field order, so if several views are absent, only the first one here is
      // reported.
      id = R.id.cl_add_contact;
      ConstraintLayout clAddContact = ViewBindings.findChildViewById(rootView, id);
      if (clAddContact == null) {
        break missingId;
      }

      id = R.id.item_add_contact_from_contact_list;
      ItemContactHeadSmall itemAddContactFromContactList = ViewBindings.findChildViewById(rootView, id);
      if (itemAddContactFromContactList == null) {
        break missingId;
      }

      id = R.id.item_add_contact_inter_phone;
      ItemContactHeadSmall itemAddContactInterPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemAddContactInterPhone == null) {
        break missingId;
      }

      id = R.id.item_add_contact_scan;
      ItemContactHeadSmall itemAddContactScan = ViewBindings.findChildViewById(rootView, id);
      if (itemAddContactScan == null) {
        break missingId;
      }

      id = R.id.iv_portrait_qr_code;
      CircleImageView ivPortraitQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitQrCode == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.layout_title_add_contact;
      LayoutTitleActivity layoutTitleAddContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleAddContact == null) {
        break missingId;
      }

      // tvNameOnPortraitQrCode and tvNameQrCode are separate views, and each must exist for bind
      // to succeed.
      id = R.id.tv_name_on_portrait_qr_code;
      TextView tvNameOnPortraitQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOnPortraitQrCode == null) {
        break missingId;
      }

      id = R.id.tv_name_qr_code;
      TextView tvNameQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNameQrCode == null) {
        break missingId;
      }

      id = R.id.tv_save_qr_code;
      TextView tvSaveQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveQrCode == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return means all eleven views were found.
      id = R.id.tv_shared_qr_code;
      TextView tvSharedQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedQrCode == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top element is another type fails
      // here.
      return new ActivityAddContactBinding((ConstraintLayout) rootView, clAddContact,
          itemAddContactFromContactList, itemAddContactInterPhone, itemAddContactScan,
          ivPortraitQrCode, ivQrCode, layoutTitleAddContact, tvNameOnPortraitQrCode, tvNameQrCode,
          tvSaveQrCode, tvSharedQrCode);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
