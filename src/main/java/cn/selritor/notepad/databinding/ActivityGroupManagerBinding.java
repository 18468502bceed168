/*
 * Wraps the activity_group_manager layout so callers reach its seven child views through typed
 * final fields instead of repeated id lookups. A caller either hands a LayoutInflater to inflate,
 * which builds the view tree and passes its root to bind, or calls bind directly on a tree it
 * already holds. bind resolves every required child in a fixed order and stops at the first one
 * that is absent, so a constructed binding never holds a null view. The root must be a
 * ConstraintLayout.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.ItemSetting;
import cn.selritor.notepad.widget.ItemSettingSwitch;
import cn.selritor.notepad.widget.ItemSettingSwitchTwo;
import cn.selritor.notepad.widget.LayoutTitleActivity;

public final class ActivityGroupManagerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires. It is
   * the same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemSettingSwitch itemSettingAllMute;

  @NonNull
  public final ItemSettingSwitchTwo itemSettingAllowSharedGroup;

  @NonNull
  public final ItemSettingSwitchTwo itemSettingGroupVerification;

  @NonNull
  public final ItemSettingSwitch itemSettingOnlyOwner;

  @NonNull
  public final ItemSetting itemSettingTransferOwner;

  @NonNull
  public final LayoutTitleActivity layoutTitleGroupManager;

  @NonNull
  public final TextView tvDisbandGroup;

  /**
   * Private so that bind is the only path that builds an instance, which ties every field to a
   * view that was actually found.
   */
  private ActivityGroupManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemSettingSwitch itemSettingAllMute,
      @NonNull ItemSettingSwitchTwo itemSettingAllowSharedGroup,
      @NonNull ItemSettingSwitchTwo itemSettingGroupVerification,
      @NonNull ItemSettingSwitch itemSettingOnlyOwner,
      @NonNull ItemSetting itemSettingTransferOwner,
      @NonNull LayoutTitleActivity layoutTitleGroupManager, @NonNull TextView tvDisbandGroup) {
    this.rootView = rootView;
    this.itemSettingAllMute = itemSettingAllMute;
    this.itemSettingAllowSharedGroup = itemSettingAllowSharedGroup;
    this.itemSettingGroupVerification = itemSettingGroupVerification;
    this.itemSettingOnlyOwner = itemSettingOnlyOwner;
    this.itemSettingTransferOwner = itemSettingTransferOwner;
    this.layoutTitleGroupManager = layoutTitleGroupManager;
    this.tvDisbandGroup = tvDisbandGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a container; use the
    // three-argument form when the view will go into a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root itself rather than
    // the parent. A non-null parent still supplies layout parameters, and attaching is done below
    // by hand.
    View root = inflater.inflate(R.layout.activity_group_manager, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView, so
    // callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump past the return to the error path, with id
    // still holding the constant that was not found. Example: if item_setting_only_owner is
    // absent, the first three lookups succeed, id is set to that constant, break skips the rest,
    // and the exception names it.
    missingId: {
      id = R.id.item_setting_all_mute;
      ItemSettingSwitch itemSettingAllMute = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingAllMute == null) {
        break missingId;
      }

      id = R.id.item_setting_allow_shared_group;
      ItemSettingSwitchTwo itemSettingAllowSharedGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingAllowSharedGroup == null) {
        break missingId;
      }

      id = R.id.item_setting_group_verification;
      ItemSettingSwitchTwo itemSettingGroupVerification = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingGroupVerification == null) {
        break missingId;
      }

      id = R.id.item_setting_only_owner;
      ItemSettingSwitch itemSettingOnlyOwner = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingOnlyOwner == null) {
        break missingId;
      }

      id = R.id.item_setting_transfer_owner;
      ItemSetting itemSettingTransferOwner = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingTransferOwner == null) {
        break missingId;
      }

      id = R.id.layout_title_group_manager;
      LayoutTitleActivity layoutTitleGroupManager = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleGroupManager == null) {
        break missingId;
      }

      id = R.id.tv_disband_group;
      TextView tvDisbandGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvDisbandGroup == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ActivityGroupManagerBinding((ConstraintLayout) rootView, itemSettingAllMute,
          itemSettingAllowSharedGroup, itemSettingGroupVerification, itemSettingOnlyOwner,
          itemSettingTransferOwner, layoutTitleGroupManager, tvDisbandGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error surfaces as a NullPointerException, so code that wants to handle a layout without
    // this child must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
