/*
 * Binds activity_vip_center, a RelativeLayout root, to seventeen typed child views so the activity
 * can fill and wire them directly. Both inflate overloads build the tree from that layout and hand
 * it to bind. bind looks up every child by id in a fixed order and creates the holder only if all
 * are found. The first absent id ends the search and is reported by resource name in a
 * NullPointerException. The fields are final and public, so callers share the same view references
 * for as long as the binding lives.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.Banner;
import cn.selritor.notepad.widget.FixedImageView;

public final class ActivityVipCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so any TextView subclass carrying this id binds here.
   */
  @NonNull
  public final TextView btVipBuyDocall;

  @NonNull
  public final Button btVipBuySubmit;

  /**
   * Banner and ivVipCenterBg's FixedImageView are the app's own widget classes, so the layout must
   * use those exact types for these ids.
   */
  @NonNull
  public final Banner bvVipGoodsInfo;

  @NonNull
  public final CardView cvVipCenterUserAvatar;

  @NonNull
  public final LinearLayoutCompat info;

  @NonNull
  public final ImageView ivLayoutTitleBack;

  @NonNull
  public final FixedImageView ivVipCenterBg;

  @NonNull
  public final ImageView ivVipCenterPortrait;

  @NonNull
  public final ImageView ivVipCenterVipLevelIcon;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayoutCompat llVipGoodsRightDescArea;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvVipCenterName;

  @NonNull
  public final TextView tvVipCenterNameOnPortrait;

  @NonNull
  public final TextView tvVipEndTime;

  @NonNull
  public final TextView tvVipEndTimeTip;

  @NonNull
  public final TextView tvVipGoodsServicePhone;

  /**
   * Private, and reached only from bind once all seventeen lookups have returned non-null views.
   * Argument order must match the field order in the call inside bind.
   */
  private ActivityVipCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btVipBuyDocall, @NonNull Button btVipBuySubmit,
      @NonNull Banner bvVipGoodsInfo, @NonNull CardView cvVipCenterUserAvatar,
      @NonNull LinearLayoutCompat info, @NonNull ImageView ivLayoutTitleBack,
      @NonNull FixedImageView ivVipCenterBg, @NonNull ImageView ivVipCenterPortrait,
      @NonNull ImageView ivVipCenterVipLevelIcon, @NonNull LinearLayout layoutTitle,
      @NonNull LinearLayoutCompat llVipGoodsRightDescArea, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvVipCenterName, @NonNull TextView tvVipCenterNameOnPortrait,
      @NonNull TextView tvVipEndTime, @NonNull TextView tvVipEndTimeTip,
      @NonNull TextView tvVipGoodsServicePhone) {
    this.rootView = rootView;
    this.btVipBuyDocall = btVipBuyDocall;
    this.btVipBuySubmit = btVipBuySubmit;
    this.bvVipGoodsInfo = bvVipGoodsInfo;
    this.cvVipCenterUserAvatar = cvVipCenterUserAvatar;
    this.info = info;
    this.ivLayoutTitleBack = ivLayoutTitleBack;
    this.ivVipCenterBg = ivVipCenterBg;
    this.ivVipCenterPortrait = ivVipCenterPortrait;
    this.ivVipCenterVipLevelIcon = ivVipCenterVipLevelIcon;
    this.layoutTitle = layoutTitle;
    this.llVipGoodsRightDescArea = llVipGoodsRightDescArea;
    this.scrollView = scrollView;
    this.tvVipCenterName = tvVipCenterName;
    this.tvVipCenterNameOnPortrait = tvVipCenterNameOnPortrait;
    this.tvVipEndTime = tvVipEndTime;
    this.tvVipEndTimeTip = tvVipEndTimeTip;
    this.tvVipGoodsServicePhone = tvVipGoodsServicePhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the RelativeLayout itself, and
    // attaching is done below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so at any break id names exactly the view that was not
    // found. Views are checked in the order they are declared; if the first fifteen are present
    // and tv_vip_end_time_tip is absent, the message names that id, and tv_vip_goods_service_phone
    // is never looked up.
    missingId: {
      id = R.id.bt_vip_buy_docall;
      // findChildViewById searches the root's descendants, and its result is assigned without a
      // type check. A view with this id of an incompatible class throws ClassCastException, not
      // the missing-id exception.
      TextView btVipBuyDocall = ViewBindings.findChildViewById(rootView, id);
      if (btVipBuyDocall == null) {
        break missingId;
      }

      id = R.id.bt_vip_buy_submit;
      Button btVipBuySubmit = ViewBindings.findChildViewById(rootView, id);
      if (btVipBuySubmit == null) {
        break missingId;
      }

      id = R.id.bv_vip_goods_info;
      Banner bvVipGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (bvVipGoodsInfo == null) {
        break missingId;
      }

      id = R.id.cv_vip_center_user_avatar;
      CardView cvVipCenterUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvVipCenterUserAvatar == null) {
        break missingId;
      }

      id = R.id.info;
      // R.id.info is one app-wide id also bound by the upgrade layout as a text view; in this
      // layout it must be a LinearLayoutCompat.
      LinearLayoutCompat info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.iv_layout_title_back;
      ImageView ivLayoutTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutTitleBack == null) {
        break missingId;
      }

      id = R.id.iv_vip_center_bg;
      FixedImageView ivVipCenterBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCenterBg == null) {
        break missingId;
      }

      id = R.id.iv_vip_center_portrait;
      ImageView ivVipCenterPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCenterPortrait == null) {
        break missingId;
      }

      id = R.id.iv_vip_center_vip_level_icon;
      ImageView ivVipCenterVipLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCenterVipLevelIcon == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // The same layout_title id is a LayoutTitleActivity in the vip-and-pen layout, but here it
      // must be a LinearLayout.
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.ll_vip_goods_right_desc_area;
      LinearLayoutCompat llVipGoodsRightDescArea = ViewBindings.findChildViewById(rootView, id);
      if (llVipGoodsRightDescArea == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Only a NestedScrollView, or a subclass of it, satisfies this field's type.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_vip_center_name;
      TextView tvVipCenterName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCenterName == null) {
        break missingId;
      }

      id = R.id.tv_vip_center_name_on_portrait;
      TextView tvVipCenterNameOnPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCenterNameOnPortrait == null) {
        break missingId;
      }

      id = R.id.tv_vip_end_time;
      TextView tvVipEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipEndTime == null) {
        break missingId;
      }

      id = R.id.tv_vip_end_time_tip;
      TextView tvVipEndTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipEndTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_vip_goods_service_phone;
      TextView tvVipGoodsServicePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvVipGoodsServicePhone == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityVipCenterBinding((RelativeLayout) rootView, btVipBuyDocall, btVipBuySubmit,
          bvVipGoodsInfo, cvVipCenterUserAvatar, info, ivLayoutTitleBack, ivVipCenterBg,
          ivVipCenterPortrait, ivVipCenterVipLevelIcon, layoutTitle, llVipGoodsRightDescArea,
          scrollView, tvVipCenterName, tvVipCenterNameOnPortrait, tvVipEndTime, tvVipEndTimeTip,
          tvVipGoodsServicePhone);
    }
    // Reached only through a break, after which id holds the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
