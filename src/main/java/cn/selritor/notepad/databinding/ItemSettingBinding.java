/*
 * Binds the item_setting layout, exposing two ImageViews, two TextViews and a plain View as final
 * fields beside a private ConstraintLayout root. The constructor is reached only through bind,
 * either directly or via an inflate overload. bind searches for the five views in sequence and
 * either returns a fully populated instance or throws, so a returned binding never holds a null
 * field.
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

/**
 * Binding for item_setting.
 */
public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView ivItemSettingColor;

  @NonNull
  public final TextView tvItemSettingTip1;

  @NonNull
  public final TextView tvItemSettingTip2;

  /**
   * Typed as plain View, so callers get only the base View methods unless they cast.
   */
  @NonNull
  public final View viewItemSetting;

  private ItemSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView ivItemSettingColor, @NonNull TextView tvItemSettingTip1,
      @NonNull TextView tvItemSettingTip2, @NonNull View viewItemSetting) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.ivItemSettingColor = ivItemSettingColor;
    this.tvItemSettingTip1 = tvItemSettingTip1;
    this.tvItemSettingTip2 = tvItemSettingTip2;
    this.viewItemSetting = viewItemSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it shapes the root's layout params. Adding the root to the parent is
    // left to the attachToParent check below, so the root is attached at most once.
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, control jumps past the return to the throw, with id naming the first
    // missing view. If arrow and iv_item_setting_color are both absent, only arrow is reported.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_item_setting_color;
      ImageView ivItemSettingColor = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSettingColor == null) {
        break missingId;
      }

      id = R.id.tv_item_setting_tip1;
      TextView tvItemSettingTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSettingTip1 == null) {
        break missingId;
      }

      id = R.id.tv_item_setting_tip2;
      TextView tvItemSettingTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSettingTip2 == null) {
        break missingId;
      }

      id = R.id.view_item_setting;
      View viewItemSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewItemSetting == null) {
        break missingId;
      }

      return new ItemSettingBinding((ConstraintLayout) rootView, arrow, ivItemSettingColor,
          tvItemSettingTip1, tvItemSettingTip2, viewItemSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
