/*
 * Binds activity_vip_center_custom, a RelativeLayout root with two required children: a Button and
 * an ImageView. The inflate overloads build the tree and pass it to bind, which finds both
 * children by id or throws naming the first one missing.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;

public final class ActivityVipCenterCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btVipBuySubmit;

  @NonNull
  public final ImageView ivLayoutTitleBack;

  /**
   * Private, so instances come only from bind after both lookups have succeeded.
   */
  private ActivityVipCenterCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btVipBuySubmit, @NonNull ImageView ivLayoutTitleBack) {
    this.rootView = rootView;
    this.btVipBuySubmit = btVipBuySubmit;
    this.ivLayoutTitleBack = ivLayoutTitleBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root. A parent passed with attachToParent
    // true must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_vip_center_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterCustomBinding bind(@NonNull View rootView) {
    int id;
    // bt_vip_buy_submit is checked first, so when both views are absent the message names it. If
    // only iv_layout_title_back is missing, id holds that id at the break.
    missingId: {
      id = R.id.bt_vip_buy_submit;
      Button btVipBuySubmit = ViewBindings.findChildViewById(rootView, id);
      if (btVipBuySubmit == null) {
        break missingId;
      }

      id = R.id.iv_layout_title_back;
      // The result is assigned to ImageView without a check, so a non-ImageView with this id
      // throws ClassCastException.
      ImageView ivLayoutTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutTitleBack == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new ActivityVipCenterCustomBinding((RelativeLayout) rootView, btVipBuySubmit,
          ivLayoutTitleBack);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
