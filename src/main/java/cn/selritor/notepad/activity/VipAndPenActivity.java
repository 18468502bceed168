/*
 * Shows a two-page pager of image introductions and makes the bottom buy button act on whichever
 * tab is selected. On the first tab it posts an order to the app API and hands the signed order
 * info to the WeChat SDK, keeping the order's trade number in a field. On the second tab it opens
 * an item page in the store app, or falls back to a web link. When an EventBus event with code 25
 * arrives, the stored trade number is used to query the order status, and a paid order makes the
 * user log out and sign in again. EventBus registration happens in initData and is undone in
 * onDestroy.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.OrderBean;
import cn.selritor.notepad.bean.OrderStatusBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityVipAndPenBinding;
import cn.selritor.notepad.fragment.VipAndPenFragment;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.Utils;
import cn.selritor.notepad.util.WindowUtil;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipAndPenActivity extends BaseActivity<IBasePresenter, ActivityVipAndPenBinding> {
    /**
     * fragments and titles are index-aligned: pager position i uses fragments.get(i) and
     * titles.get(i), so both lists must stay the same length.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private IWXAPI api;
    /**
     * Set by doWXPay just before the payment request is sent and read by onEvent and
     * queryOrderStatus; it stays null until a payment is started in this activity instance.
     */
    private String tradeNo;
    private final static String webUrl = "https://m.tb.cn/h.U6KkDd5?tk=RkS7dYyJEoi";

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, VipAndPenActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; without it EventBus would keep a reference to
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        //初始化窗体样式
        WindowUtil.initScreenAppearance(this);

        // The same app id goes to createWXAPI and registerApp, and registration must happen before
        // doWXPay calls sendReq.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Registering here is what lets onEvent receive events while this screen is alive.
        EventBus.getDefault().register(this);

        titles = new ArrayList<>();
        titles.add("笔记");
        titles.add("智能笔");

        fragments = new ArrayList<>();

        // list holds four image ids for the first page and list1 holds seven for the second; each
        // becomes the content of one VipAndPenFragment.
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.mipmap.vip_intro1);
        list.add(R.mipmap.vip_intro2);
        list.add(R.mipmap.vip_intro3);
        list.add(R.mipmap.vip_intro4);
        ArrayList<Integer> list1 = new ArrayList<>();
        list1.add(R.mipmap.vip_pen_intro1);
        list1.add(R.mipmap.vip_pen_intro2);
        list1.add(R.mipmap.vip_pen_intro3);
        list1.add(R.mipmap.vip_pen_intro4);
        list1.add(R.mipmap.vip_pen_intro5);
        list1.add(R.mipmap.vip_pen_intro6);
        list1.add(R.mipmap.vip_pen_intro7);

        fragments.add(VipAndPenFragment.getInstance(list));
        fragments.add(VipAndPenFragment.getInstance(list1));

        // With the limit equal to the page count (2), both fragments stay alive when the user
        // switches tabs.
        mBinding.vp.setOffscreenPageLimit(fragments.size());
        // getItem returns the instances created above instead of building new ones, so the pager
        // shows exactly the two fragments in the list.
        mBinding.vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });



        // Button text follows the tab: position 0 gets the priced buy text, and any other position
        // gets the plain buy text.
        mBinding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0){
                    mBinding.btVipBuy.setText(R.string.vip_goods_buy_with_price);
                }else {
                    mBinding.btVipBuy.setText(R.string.vip_goods_buy);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mBinding.tab.setupWithViewPager(mBinding.vp);
        // 取消tab的长按提示文字
        for (int i = 0; i < mBinding.tab.getTabCount(); i++) {
            TabLayout.Tab tab = mBinding.tab.getTabAt(i);
            if (tab != null) {
                tab.view.setLongClickable(false);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    tab.view.setTooltipText(null);
                }
            }
        }


        mBinding.layoutTitle.setOnClickListener(this::finish);


        mBinding.btVipBuy.setOnClickListener(view -> {
            // The branch uses the selected tab position at click time, not the button text, so
            // both stay consistent only through the listener above.
            if (mBinding.tab.getSelectedTabPosition() == 0){
                // 笔记vip购买
                doPayOrder(UserManager.getUserId(), "10015", new IResponseView<OrderBean>() {
                    @Override
                    public void onSuccess(OrderBean orderBean) {
                        super.onSuccess(orderBean);
                        // A created order goes straight to doWXPay, while a failed request only
                        // shows the server's error message.
                        doWXPay(orderBean);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        ToastUtil.showToast(errorMsg);
                    }
                });
            }else {
                // 智能笔购买
                if (Utils.isPkgInstalled(this, "com.taobao.taobao")) {
                    Utils.gotoTargetPkgPage(this, "taobao://item.taobao.com/item.htm?id=681508700980");
                } else {
                    try {
                        Intent action = new Intent();
                        action.setAction(Intent.ACTION_VIEW);
                        action.setData(Uri.parse(webUrl));
                        startActivity(action);
                    } catch (Exception e) {
                        Utils.copyToClipboard(VipAndPenActivity.this, webUrl);
                    }
                }
            }
        });

    }




    /**
     * Delivered on the main thread because the handler shows toasts, hides the loading view and
     * opens a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean events) {
        if (events == null) {
            return;
        }
        // Only code 25 is handled and all other codes are ignored; an empty tradeNo means no
        // payment was started here, so the loading view is hidden and a query-failed toast is
        // shown.
        if (events.getCode() == 25) {
            if (TextUtils.isEmpty(tradeNo)) {
                ToastUtil.showToast("查询订单失败");
                hideLoading();
                return;
            }
            queryOrderStatus(new IResponseView<OrderStatusBean>() {
                @Override
                public void onSuccess(OrderStatusBean orderStatusBean) {
                    super.onSuccess(orderStatusBean);
                    hideLoading();
                    // Only a non-null bean with non-null data and status 1 counts as paid;
                    // anything else shows the payment-failed toast.
                    if (orderStatusBean != null && orderStatusBean.getData() != null && orderStatusBean.getData().getStatus() == 1) {
                        // The dialog cannot be dismissed by back or an outside tap, so the user
                        // must confirm, which ends the session.
                        new XPopup.Builder(VipAndPenActivity.this)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .hasNavigationBar(false)
                                .asConfirm("", "" +
                                        "支付成功，请重新登录", "", "确认", () -> {
                                    // Local user data, files, database and cached contact maps are
                                    // cleared before this screen closes and the login screen
                                    // opens, then the IM session is logged out.
                                    UserManager.cleanUser();
                                    FileManager.cleanFile();
                                    AppDatabase.getInstance().clear();
                                    TemporaryEntity.getInstance().clearMapContact();
                                    TemporaryEntity.getInstance().clearMapRecentContact();
                                    finish();
                                    LoginActivity.startActivity(VipAndPenActivity.this);
                                    RongIM.getInstance().logout();
                                }, null, true)
                                .show();
                    } else {
                        ToastUtil.showToast("支付失败");
                    }
                }

                @Override
                public void onFailure(String code, String errorMsg) {
                    super.onFailure(code, errorMsg);
                    hideLoading();
                    ToastUtil.showToast(errorMsg);
                }
            });

        }
    }

    private void doWXPay(OrderBean orderBean) {
        // When the API is null or WeChat is not installed, tradeNo is not stored and no loading
        // view is shown, so a later code-25 event reports a failed query.
        if (api != null && api.isWXAppInstalled()) {
            // Stored before sendReq so that the status query in onEvent can use it.
            tradeNo = orderBean.getData().getOut_trade_no();
            // The loading view stays up until onEvent hides it after the status query or the
            // empty-tradeNo check.
            showLoading();
            PayReq req = new PayReq();
            req.appId = orderBean.getData().getWxOrderInfo().getAppid();
            req.partnerId = orderBean.getData().getWxOrderInfo().getPartnerid();
            req.prepayId = orderBean.getData().getWxOrderInfo().getPrepayid();
            // WeChat app payments expect this fixed package value; the other fields come from the
            // server-signed order info.
            req.packageValue = "Sign=WXPay";
            req.nonceStr = orderBean.getData().getWxOrderInfo().getNoncestr();
            req.timeStamp = orderBean.getData().getWxOrderInfo().getTimestamp();
            req.sign = orderBean.getData().getWxOrderInfo().getSign();
            // sendReq only hands the request to WeChat; this method does not wait for the payment
            // result.
            api.sendReq(req);
        } else {
            ToastUtil.showToast("未安装微信客户端");
        }
    }

    /**
     * Posts JSON with userId, the vip id and source "2", and parses the response into OrderBean
     * for the callback.
     */
    public void doPayOrder(String userId, String id, IResponseView<OrderBean> iResponseView) {
        new RequestParams().setUrl(GlobalUrl.API_CREATE_ORDER)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(OrderBean.class)
                .addParams("userId", userId)
                .addParams("vip", id)
                .addParams("source", "2")
                .setOnResponse(iResponseView)
                .request();
    }

    public void queryOrderStatus(IResponseView<OrderStatusBean> iResponseView) {
        // The trade number is appended directly to the check URL, so callers must set tradeNo
        // first, which onEvent checks before calling.
        new RequestParams().setUrl(GlobalUrl.API_CHECK_ORDER_STATUS + tradeNo)
                .setMethod(RequestMethod.GET)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(OrderStatusBean.class)
                .setOnResponse(iResponseView)
                .request();
    }


    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is used; the network calls are made directly from this activity.
        return null;
    }

}
