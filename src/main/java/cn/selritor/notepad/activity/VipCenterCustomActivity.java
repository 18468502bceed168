/*
 * Shows a custom VIP purchase screen whose buy button opens a popup, and the option chosen there
 * opens the pre-order screen with one of two fixed order records. It implements the presenter's
 * view callbacks, but only the goods and order failure callbacks react, by showing the error text
 * as a toast. The WeChat SDK handle is set up in initData and used by doWXPay.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.OrderBean;
import cn.selritor.notepad.bean.OrderListBean;
import cn.selritor.notepad.bean.OrderStatusBean;
import cn.selritor.notepad.bean.VipBean;
import cn.selritor.notepad.bean.VipGoodsServerBean;
import cn.selritor.notepad.databinding.ActivityVipCenterCustomBinding;
import cn.selritor.notepad.presenter.VipCenterPresenter;
import cn.selritor.notepad.util.StatusBarUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.VipCenterView;
import cn.selritor.notepad.widget.pop.VipBuyPop;

import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class VipCenterCustomActivity extends BaseActivity<VipCenterPresenter, ActivityVipCenterCustomBinding> implements VipCenterView{

    /**
     * WeChat SDK handle, created and registered with the app id in initData.
     */
    private IWXAPI api;

    public static void startActivity(Context mContext, String userId, String type) {
        Intent intent = new Intent(mContext, VipCenterCustomActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @Override
    void setStatusBarColor(int color) {
        StatusBarUtil.immersive(this);
    }

    @Override
    protected VipCenterPresenter createPresenter() {
        return new VipCenterPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        StatusBarUtil.setPaddingSmart(this,mBinding.ivLayoutTitleBack);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        mBinding.btVipBuySubmit.setOnClickListener(this);
        mBinding.ivLayoutTitleBack.setOnClickListener(view -> finish());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Opens the buy popup without navigation bar space. The selected type decides which fixed
        // record PreOrderActivity receives: type 1 gets the first record, and any other value gets
        // the second.
        if (view.getId() == R.id.bt_vip_buy_submit) {
            new XPopup.Builder(this)
                    .hasNavigationBar(false)
                    .asCustom(new VipBuyPop(this).setOnSelectListener(type -> {
                        if (type==1) {
                            PreOrderActivity.startActivity(this,new OrderListBean.DataBean(1,"笔记VIP会员一年","物流单号：请耐心等候","2022.8.11 08:31","1234","380.00"));
                        }else{
                            PreOrderActivity.startActivity(this,new OrderListBean.DataBean(2,"VIP会员一年+智能笔","物流单号：KTP234567898765","2022.8.11 08:31","4321","780.00"));
                        }
                    }))
                    .show();
        }
    }

    @Override
    public void onGoodsInfoSuccess(VipGoodsServerBean bean) {

    }

    @Override
    public void onGoodsInfoFail(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void onGetVipInfoSuccess(VipBean bean) {

    }

    @Override
    public void onGetVipInfoFail(String errorMsg) {

    }

    @Override
    public void onGetOrderSuccess(OrderBean bean) {

    }

    @Override
    public void onCheckOrderStatusSuccess(OrderStatusBean bean) {

    }

    @Override
    public void onCheckOrderStatusFail(String errorMsg) {

    }


    /**
     * Builds a payment request from the order's WeChat info with the fixed package value and sends
     * it. Without the SDK handle or an installed WeChat, it shows a toast instead.
     */
    private void doWXPay(OrderBean bean) {
        if (api != null && api.isWXAppInstalled()) {
            showLoading();
            PayReq request = new PayReq();
            request.appId = bean.getData().getWxOrderInfo().getAppid();
            request.partnerId = bean.getData().getWxOrderInfo().getPartnerid();
            request.prepayId = bean.getData().getWxOrderInfo().getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = bean.getData().getWxOrderInfo().getNoncestr();
            request.timeStamp = bean.getData().getWxOrderInfo().getTimestamp();
            request.sign = bean.getData().getWxOrderInfo().getSign();
            api.sendReq(request);
        } else {
            ToastUtil.showToast("未安装微信客户端");
        }
    }

    @Override
    public void onGetOrderFail(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}
