/*
 * Backs the VIP screen. It loads purchasable VIP goods, places a payment order for a chosen
 * VipType, reads the user's current VIP status and checks an order's status, each through
 * VipModel, with results passed to VipCenterView. Only getUserVipInfo is guarded against
 * overlapping calls by the isRequesting flag, and only it reshapes its reply, copying the first
 * entry into a VipBean. queryOderNum expects an OrderBean such as the one delivered to
 * onGetOrderSuccess and builds the status URL from its out_trade_no.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.OrderBean;
import cn.selritor.notepad.bean.OrderStatusBean;
import cn.selritor.notepad.bean.VipBean;
import cn.selritor.notepad.bean.VipGoodsServerBean;
import cn.selritor.notepad.bean.VipInfoBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.model.VipModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.VipCenterView;

import java.util.List;

public class VipCenterPresenter extends BasePresenter<VipCenterView, VipModel> {
    /**
     * True while a getUserVipInfo request is outstanding. It is set before the call and cleared in
     * both callbacks, so a second call made meanwhile returns at once, with no request and no view
     * callback.
     */
    private boolean isRequesting;

    public VipCenterPresenter(VipCenterView mView) {
        super(mView);
    }

    @Override
    public VipModel getModel() {
        return new VipModel();
    }


    public void getVipGoods() {
        mModel.getVipGoodsInfo(new IResponseView<VipGoodsServerBean>() {
            @Override
            public void onSuccess(VipGoodsServerBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.onGoodsInfoSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.onGoodsInfoFail(errorMsg);
                }
            }
        });
    }

    public void doPay(String userId, VipGoodsServerBean.VipType vipType) {
        mModel.doPayOrder(userId, vipType, new IResponseView<OrderBean>() {
            @Override
            public void onSuccess(OrderBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.onGetOrderSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.onGetOrderFail(errorMsg);
                }
            }
        });
    }

    public void getUserVipInfo() {
        if (isRequesting) {
            return;
        }
        // The flag is raised before the model call, so it stays set until one of the two callbacks
        // below runs.
        isRequesting = true;
        mModel.getUserVipInfo(new IResponseView<VipInfoBean>() {
            @Override
            public void onSuccess(VipInfoBean bean) {
                super.onSuccess(bean);
                // Cleared before the view check, so a reply that arrives with no view still allows
                // the next request.
                isRequesting = false;
                if (mView != null) {
                    List<VipInfoBean.VipInfoTemp> data = bean.getData();
                    // Only data.get(0) is used; a null or empty list leaves the view with no
                    // callback at all, neither success nor failure.
                    if (data != null && data.size() > 0) {
                        VipInfoBean.VipInfoTemp vipInfoTemp = data.get(0);
                        // The view receives only id, expireDate, name and type, copied into a
                        // separate VipBean.
                        VipBean result = new VipBean();
                        result.setId(vipInfoTemp.getId());
                        result.setExpireDate(vipInfoTemp.getExpireDate());
                        result.setName(vipInfoTemp.getName());
                        result.setType(vipInfoTemp.getType());
                        mView.onGetVipInfoSuccess(result);
                    }
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                isRequesting = false;
                if (mView != null) {
                    mView.onGetVipInfoFail(errorMsg);
                }
            }
        });
    }

    public void queryOderNum(OrderBean currentOrder) {
        // A missing link anywhere in currentOrder, getData(), getOut_trade_no() stops here with
        // the generic R.string.error text, so no request is sent for an order without a trade
        // number.
        if (currentOrder == null || currentOrder.getData() == null || currentOrder.getData().getOut_trade_no() == null) {
            if (mView != null) {
                mView.onCheckOrderStatusFail(mContext.getString(R.string.error));
            }
            return;
        }

        // The trade number is appended directly to the base path: with out_trade_no "A1" the
        // request goes to API_CHECK_ORDER_STATUS + "A1", with no encoding or separator added here.
        String _url = GlobalUrl.API_CHECK_ORDER_STATUS + currentOrder.getData().getOut_trade_no();
        mModel.queryOrderStatus(_url, new IResponseView<OrderStatusBean>() {
            @Override
            public void onSuccess(OrderStatusBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    // The whole OrderStatusBean is passed on; the status it reports is not
                    // inspected here.
                    mView.onCheckOrderStatusSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.onCheckOrderStatusFail(errorMsg);
                }
            }
        });
    }

}
