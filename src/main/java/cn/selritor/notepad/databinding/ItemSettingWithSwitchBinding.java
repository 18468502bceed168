/*
 * Gives typed access to a settings row from item_setting_with_switch: a Switch, a TextView and a
 * plain View under a ConstraintLayout root. The static inflate methods create the view hierarchy
 * and pass it to bind. bind checks every required id before building the binding, so later code
 * can use the fields without null checks.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

/**
 * Binding for item_setting_with_switch.
 */
public final class ItemSettingWithSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the platform android.widget.Switch. The view with this id in the layout must be
   * that class or a subclass, otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Switch switchItemSettingWithSwitch;

  @NonNull
  public final TextView tvItemSettingWithSwitchTip1;

  @NonNull
  public final View viewItemSettingWithSwitch;

  private ItemSettingWithSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch switchItemSettingWithSwitch, @NonNull TextView tvItemSettingWithSwitchTip1,
      @NonNull View viewItemSettingWithSwitch) {
    this.rootView = rootView;
    this.switchItemSettingWithSwitch = switchItemSettingWithSwitch;
    this.tvItemSettingWithSwitchTip1 = tvItemSettingWithSwitchTip1;
    this.viewItemSettingWithSwitch = viewItemSettingWithSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingWithSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingWithSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw NullPointerException. The
    // one-argument overload passes false, so it never takes this branch.
    View root = inflater.inflate(R.layout.item_setting_with_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingWithSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switch_item_setting_with_switch;
      Switch switchItemSettingWithSwitch = ViewBindings.findChildViewById(rootView, id);
      if (switchItemSettingWithSwitch == null) {
        break missingId;
      }

      id = R.id.tv_item_setting_with_switch_tip1;
      TextView tvItemSettingWithSwitchTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSettingWithSwitchTip1 == null) {
        break missingId;
      }

      id = R.id.view_item_setting_with_switch;
      View viewItemSettingWithSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewItemSettingWithSwitch == null) {
        break missingId;
      }

      return new ItemSettingWithSwitchBinding((ConstraintLayout) rootView,
          switchItemSettingWithSwitch, tvItemSettingWithSwitchTip1, viewItemSettingWithSwitch);
    }
    // Reached only through a break. getResourceName turns the saved numeric id into its readable
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
