/*
 * Wraps the item_vip_goods_info layout: a RelativeLayout root holding a FixedImageView background,
 * a Button for the buy submission and four TextView views for the name, original fee, total fee
 * and a tip on the total fee. Both inflate overloads inflate the layout and hand the root to bind.
 * bind resolves the six children one by one and either returns a binding holding all of them or
 * throws a NullPointerException naming the first ID it could not find.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.FixedImageView;

public final class ItemVipGoodsInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FixedImageView bg;

  @NonNull
  public final Button btVipGoodsBuySubmit;

  @NonNull
  public final TextView tvVipGoodsName;

  @NonNull
  public final TextView tvVipGoodsOriginfee;

  @NonNull
  public final TextView tvVipGoodsTotalfee;

  @NonNull
  public final TextView tvVipGoodsTotalfeeTip;

  private ItemVipGoodsInfoBinding(@NonNull RelativeLayout rootView, @NonNull FixedImageView bg,
      @NonNull Button btVipGoodsBuySubmit, @NonNull TextView tvVipGoodsName,
      @NonNull TextView tvVipGoodsOriginfee, @NonNull TextView tvVipGoodsTotalfee,
      @NonNull TextView tvVipGoodsTotalfeeTip) {
    this.rootView = rootView;
    this.bg = bg;
    this.btVipGoodsBuySubmit = btVipGoodsBuySubmit;
    this.tvVipGoodsName = tvVipGoodsName;
    this.tvVipGoodsOriginfee = tvVipGoodsOriginfee;
    this.tvVipGoodsTotalfee = tvVipGoodsTotalfee;
    this.tvVipGoodsTotalfeeTip = tvVipGoodsTotalfeeTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is attached afterwards and only on request, so
    // a null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_vip_goods_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipGoodsInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bg, submit button, name, original fee, total fee, tip, and id is
    // overwritten before each one. If only the tip is absent, the first five succeed and the
    // message names tv_vip_goods_totalfee_tip.
    missingId: {
      id = R.id.bg;
      FixedImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bt_vip_goods_buy_submit;
      Button btVipGoodsBuySubmit = ViewBindings.findChildViewById(rootView, id);
      if (btVipGoodsBuySubmit == null) {
        break missingId;
      }

      id = R.id.tv_vip_goods_name;
      TextView tvVipGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_vip_goods_originfee;
      TextView tvVipGoodsOriginfee = ViewBindings.findChildViewById(rootView, id);
      if (tvVipGoodsOriginfee == null) {
        break missingId;
      }

      id = R.id.tv_vip_goods_totalfee;
      TextView tvVipGoodsTotalfee = ViewBindings.findChildViewById(rootView, id);
      if (tvVipGoodsTotalfee == null) {
        break missingId;
      }

      id = R.id.tv_vip_goods_totalfee_tip;
      TextView tvVipGoodsTotalfeeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipGoodsTotalfeeTip == null) {
        break missingId;
      }

      return new ItemVipGoodsInfoBinding((RelativeLayout) rootView, bg, btVipGoodsBuySubmit,
          tvVipGoodsName, tvVipGoodsOriginfee, tvVipGoodsTotalfee, tvVipGoodsTotalfeeTip);
    }
    // getResourceName returns the package, type and entry name of the ID, giving a readable name
    // in the message instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
