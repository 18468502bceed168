/*
 * Runs the VIP purchase screen. It asks the presenter for the goods list, shows each VIP type as a
 * page in a pager, and for the page in view lists its rights and either labels the buy button with
 * the price or marks it unbuyable. Pressing buy, or the adapter's pay callback, asks the presenter
 * for an order. The returned order goes to the WeChat SDK, after a confirmation dialog when it
 * carries a return fee. An event with code 25 then starts an order-status check, and a paid status
 * refreshes the user's VIP level, saves it, reloads the goods and posts an event with code 23.
 */
package cn.selritor.notepad.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.VipGoodsAdapter;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.OrderBean;
import cn.selritor.notepad.bean.OrderStatusBean;
import cn.selritor.notepad.bean.VipBean;
import cn.selritor.notepad.bean.VipGoodsServerBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityVipCenterBinding;
import cn.selritor.notepad.presenter.VipCenterPresenter;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.PermissionUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.VipCenterView;
import cn.selritor.notepad.widget.CommonDialog;
import cn.selritor.notepad.widget.transforms.IndicatorView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description vip购买中心
 */
public class VipCenterActivity extends BaseActivity<VipCenterPresenter, ActivityVipCenterBinding> implements VipCenterView, VipGoodsAdapter.OnPayClickListener {

    /**
     * Starts this screen from any Context, passing the user id and type as the "id" and "type"
     * extras.
     */
    public static void startActivity(Context mContext, String userId, String type) {
        Intent intent = new Intent(mContext, VipCenterActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    /**
     * Created and registered in initData; doWXPay only sends a request when it is non-null and
     * WeChat is installed.
     */
    private IWXAPI api;
    private VipGoodsAdapter adapter;
    /**
     * Goods of the page currently selected in the pager; it stays null until a page is selected,
     * so the buy button does nothing before then.
     */
    private VipGoodsServerBean.VipType vipGoods;
    private List<VipGoodsServerBean.VipType> vipGoodsList;
    private String userName;
    private String userId;
    /**
     * Request code passed with the phone permission request in doCall.
     */
    private static final int PERMISSION_CALL = 1006;
    /**
     * Last order from onGetOrderSuccess, kept so the payment-result event can query its status.
     */
    private OrderBean currentOrder;
    /**
     * VIP level of the user, 0 until onResume or a VIP-info response sets it; it picks the level
     * icon and decides which goods can be bought.
     */
    private int currentUserVipType = 0;
    private String expireDate;

    @Override
    protected VipCenterPresenter createPresenter() {
        return new VipCenterPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        // The SDK handle must be registered with the app id before doWXPay can use sendReq.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        mBinding.ivLayoutTitleBack.setOnClickListener(this);
        mBinding.btVipBuySubmit.setOnClickListener(this);
        mBinding.btVipBuyDocall.setOnClickListener(this);
        mBinding.bvVipGoodsInfo.setAutoPlay(false);
        mBinding.bvVipGoodsInfo.setIndicator(new IndicatorView(this).setIndicatorStyle(2));
        // On each page change, the rights list and the buy button are updated to match the page
        // now shown.
        mBinding.bvVipGoodsInfo.setOuterPageChangeListener(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reads the pager's own current index and checks it against the list size, since
                // the list is null until goods load.
                int currentPager = mBinding.bvVipGoodsInfo.getCurrentPager();
                runOnUiThread(() -> {
                    if (vipGoodsList != null) {
                        if (currentPager < vipGoodsList.size()) {
                            // Clears the previous page's rows, because fillVipRightsView only
                            // appends.
                            mBinding.llVipGoodsRightDescArea.removeAllViews();
                            vipGoods = vipGoodsList.get(currentPager);
                            fillVipRightsView(vipGoods);
                            if (vipGoods.isCanBuy()) {
                                mBinding.btVipBuySubmit.setText(String.format(getString(R.string.vip_goods_submit), vipGoods.getDiscountedPrice()));
                            } else {
                                mBinding.btVipBuySubmit.setText(R.string.vip_goods_can_not_pay);
                            }
                        }
                    }
                });
            }
        });
        // Loads the goods; the result arrives in onGoodsInfoSuccess or onGoodsInfoFail.
        mPresenter.getVipGoods();
        EventBus.getDefault().register(this);
    }

    /**
     * Inflates one row per right string and appends it to the rights area; a null type, or a null
     * or empty rights list, adds nothing.
     */
    private void fillVipRightsView(VipGoodsServerBean.VipType vipType) {
        if (vipType != null) {
            List<String> rights = vipType.getRights();
            if (rights == null || rights.size() <= 0) {
                return;
            }
            View convertView;
            TextView tvVipGoodRightDesc;
            for (String right : rights) {
                convertView = View.inflate(this, R.layout.item_vip_good_right, null);
                tvVipGoodRightDesc = convertView.findViewById(R.id.tv_vip_good_right_desc);
                tvVipGoodRightDesc.setText(right);
                mBinding.llVipGoodsRightDescArea.addView(convertView);
            }
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, l, t, oldl, oldt) -> {
            // Fade the title bar in as the content scrolls up
            float ratio = t * 1.0f / getResources().getDimensionPixelSize(R.dimen.sw_55dp);
            // The ratio is the scroll offset divided by the 55dp threshold. For example, if that
            // threshold resolves to 110 px, t = 55 gives a ratio of 0.5 and an alpha of 127, so
            // the bar is half-transparent white and the back icon is tinted grey (128,128,128).
            int alpha = (int) (255 * ratio);
            // Past the threshold, or when scrolled to the very bottom (child height minus viewport
            // height), the bar is solid white and the icon black, so content that cannot scroll
            // 55dp still ends fully opaque.
            if (ratio >= 1 || t == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) {
                mBinding.layoutTitle.setBackgroundColor(Color.WHITE);
                mBinding.ivLayoutTitleBack.setColorFilter(Color.BLACK);
            } else {
                int parseColor = Color.argb(alpha, 255, 255, 255);
                int blackColor = Color.argb(255, 255 - alpha, 255 - alpha, 255 - alpha);
                mBinding.layoutTitle.setBackgroundColor(parseColor);
                mBinding.ivLayoutTitleBack.setColorFilter(blackColor);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_layout_title_back:
                finish();
                break;
            case R.id.bt_vip_buy_submit:
                // Only buys when a page is selected and processVipType has marked its goods as
                // buyable.
                if (vipGoods != null && vipGoods.isCanBuy()) {
                    mPresenter.doPay(userId, vipGoods);
                }
                break;
            case R.id.bt_vip_buy_docall:
                doCall();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so changes to the stored user show up when returning to this
        // screen.
        userName = UserManager.getUserName();
        userId = UserManager.getUserId();
        String userIcon = UserManager.getUserIcon();
        if (userIcon == null || userIcon.length() <= 0) {
            String name;
            // Names of up to two characters are shown whole and longer ones by their last two; for
            // example "abcde" gives "de".
            if (this.userName.length() <= 2) {
                name = this.userName;
            } else {
                name = this.userName.substring(this.userName.length() - 2);
            }
            mBinding.ivVipCenterPortrait.setBackgroundResource(R.drawable.ic_circle);
            mBinding.tvVipCenterNameOnPortrait.setVisibility(View.VISIBLE);
            mBinding.tvVipCenterNameOnPortrait.setText(name);
        } else {
            mBinding.tvVipCenterNameOnPortrait.setVisibility(View.GONE);
            ImageLoader.loadImage(mContext, UserManager.getUserIcon(), mBinding.ivVipCenterPortrait);
            mBinding.ivVipCenterPortrait.setVisibility(View.VISIBLE);
        }
        mBinding.tvVipCenterName.setText(this.userName);
        // If no VIP is stored, the previous value (initially 0) stays.
        VipBean userVip = UserManager.getUserVip();
        if (userVip != null) {
            currentUserVipType = userVip.getType();
        }
        mBinding.ivVipCenterVipLevelIcon.setImageResource(getResourceIdByType(currentUserVipType));
    }

    @Override
    void setStatusBarColor(int color) {
        super.setStatusBarColor(color);
        // From Lollipop on, content is laid out under a transparent status bar, and the bar icons
        // are set for a light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setAndroidNativeLightStatusBar(true);
    }

    @Override
    public void onGoodsInfoSuccess(VipGoodsServerBean bean) {
        if (bean != null) {
            expireDate = bean.getData().getExpireDate();
            // The adapter is created once and reused when goods are reloaded after a purchase.
            if (adapter == null) {
                adapter = new VipGoodsAdapter(this);
                adapter.setOnPayClickListener(this);
            }
            // Buy flags must be set before the list reaches the adapter and the page listener
            // reads them.
            processVipType(bean);
            vipGoodsList = bean.getData().getVipTypes();
            // An empty list leaves the pager's adapter unchanged, but the expiry text is still
            // updated.
            if (vipGoodsList != null && !vipGoodsList.isEmpty()) {
                adapter.setNewData(bean.getData().getVipTypes());
                mBinding.bvVipGoodsInfo.setAdapter(adapter);
            }
            mBinding.tvVipEndTime.setText(expireDate);
        }
    }

    private void processVipType(VipGoodsServerBean bean) {
        if (bean == null || bean.getData() == null || bean.getData().getVipTypes() == null) {
            return;
        }
        // When isOpen is false, every type is buyable. Otherwise only types above
        // currentUserVipType are; for example, at level 2, types 3 and 4 get canBuy while 1 and 2
        // keep whatever flag they already had.
        if (!bean.getData().isOpen()) {
            //全部可购买
            for (VipGoodsServerBean.VipType vipType : bean.getData().getVipTypes()) {
                vipType.setCanBuy(true);
            }
        } else {
            //当前用户VIP
            for (VipGoodsServerBean.VipType vipType : bean.getData().getVipTypes()) {
                if (vipType.getType() > currentUserVipType) {
                    vipType.setCanBuy(true);
                }
            }
        }
    }

    @Override
    public void onGoodsInfoFail(String errorMsg) {
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void onGetOrderSuccess(OrderBean bean) {
        if (bean != null) {
            currentOrder = bean;
            // compareTo ignores scale, so a fee of 0.00 counts as zero and goes straight to
            // payment; any positive fee first shows the confirmation dialog.
            if (bean.getData().getReturn_fee().compareTo(BigDecimal.ZERO) > 0) {
                showRebournDialog(bean);
            } else {
                doWXPay(bean);
            }
        }
    }

    /**
     * Shows the return fee as text in a dialog; confirming starts payment and cancelling only
     * closes the dialog.
     */
    private void showRebournDialog(OrderBean bean) {
        if (bean == null) {
            return;
        }
        CommonDialog dialog = new CommonDialog(this);
        dialog.setOnMenuClickListener(new CommonDialog.OnMenuClickListener() {
            @Override
            public void onSubmitClicked() {
                doWXPay(bean);
                dialog.dismiss();
            }

            @Override
            public void onCancelClicked() {
                dialog.dismiss();
            }
        });
        dialog.setData(String.format(getString(R.string.vip_goods_rebound_money), bean.getData().getReturn_fee().toString()), getString(R.string.vip_goods_rebound_money_desc));
        dialog.show();
    }

    private void doWXPay(OrderBean bean) {
        if (api != null && api.isWXAppInstalled()) {
            // The loading state stays shown while WeChat handles payment and is hidden when the
            // event with code 25 arrives.
            showLoading();
            PayReq request = new PayReq();
            request.appId = bean.getData().getWxOrderInfo().getAppid();
            request.partnerId = bean.getData().getWxOrderInfo().getPartnerid();
            request.prepayId = bean.getData().getWxOrderInfo().getPrepayid();
            // Fixed package value for the app payment request; all other fields come from the
            // server's order info.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = bean.getData().getWxOrderInfo().getNoncestr();
            request.timeStamp = bean.getData().getWxOrderInfo().getTimestamp();
            request.sign = bean.getData().getWxOrderInfo().getSign();
            api.sendReq(request);
        } else {
            ToastUtil.showToast("未安装微信客户端");
        }
    }

    /**
     * Delivered on the main thread, and only after the registration done at the end of initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRecive(EventBean events) {
        if (events == null) {
            return;
        }
        if (events.getCode() == 25) {
            hideLoading();
            // Asks the presenter to check the order kept in currentOrder; the answer comes back in
            // onCheckOrderStatusSuccess.
            mPresenter.queryOderNum(currentOrder);
        }
    }

    @Override
    public void onGetOrderFail(String errorMsg) {
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void onGetVipInfoSuccess(VipBean bean) {
        if (bean != null) {
            currentUserVipType = bean.getType();
            // runOnUiThread runs the icon update at once when already on the UI thread and posts
            // it otherwise.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBinding.ivVipCenterVipLevelIcon.setImageResource(getResourceIdByType(currentUserVipType));
                }
            });
            // Stores the new level, reloads the goods so processVipType recalculates buy flags
            // against it, and notifies other subscribers with code 23.
            UserManager.saveUserVip(bean);
            mPresenter.getVipGoods();
            EventBus.getDefault().post(new EventBean(23));
        }
    }

    @Override
    public void onCheckOrderStatusFail(String errorMsg) {

    }

    @Override
    public void onCheckOrderStatusSuccess(OrderStatusBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        // Only status 1 leads to a VIP refresh; other statuses are ignored.
        if (bean.getData().getStatus() == 1) {
            mPresenter.getUserVipInfo();
        }
    }

    private void doCall() {
        // With the permission granted, the dialer opens at once; otherwise the permission is
        // requested and a listener handles the three outcomes. A device without a dialer is caught
        // and reported as a toast.
        if (checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:55501234"));
                startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showToast("设备不支持该功能");
            }
        } else {
            requestPermission(new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_CALL);
            setPermissionList(new PermissionListener() {
                @Override
                public void onAllow(int permissionCode) {
                    HLog.e("授权了所有权限");
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:55501234"));
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.showToast("设备不支持该功能");
                    }
                }

                @Override
                public void onRefuse(int permissionCode) {
                    HLog.e("拒绝了权限");
                    ToastUtil.showToast("您拒绝了权限。");
                }

                @Override
                public void onRefuseAndDoNotAsk(int permissionCode) {
                    HLog.e("拒绝了权限不再访问");
                    // When the user has blocked further prompts, offers to open the permission
                    // settings page.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
                    dialog.setTitle("权限设置");
                    dialog.setMessage("需要电话权限才可正常使用");
                    dialog.setPositiveButton("去授权", (dialogInterface, i) -> {
                        PermissionUtil.skipPermissionPage(mActivity);
                        dialogInterface.dismiss();
                    });
                    dialog.setNegativeButton("取消", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    });
                    dialog.show();
                }
            });
        }
    }

    @Override
    public void onPayClicked(VipGoodsServerBean.VipType goods) {
        if (goods != null) {
            mPresenter.doPay(userId, goods);
        }
    }

    /**
     * Maps levels 0 to 4 to their icons; any other value falls back to the level 0 icon.
     */
    private int getResourceIdByType(int vipType) {
        if (vipType == 0) {
            return R.mipmap.icon_vip_level_0;
        } else if (vipType == 1) {
            return R.mipmap.icon_vip_level_1;
        } else if (vipType == 2) {
            return R.mipmap.icon_vip_level_2;
        } else if (vipType == 3) {
            return R.mipmap.icon_vip_level_3;
        } else if (vipType == 4) {
            return R.mipmap.icon_vip_level_4;
        } else {
            return R.mipmap.icon_vip_level_0;
        }
    }
}
