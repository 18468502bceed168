package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.OrderBean;
import cn.selritor.notepad.bean.OrderStatusBean;
import cn.selritor.notepad.bean.VipBean;
import cn.selritor.notepad.bean.VipGoodsServerBean;

/**
 * Callbacks of VipCenterPresenter. VipCenterActivity does not handle a failed VIP info request,
 * so that one is empty by default.
 */
public interface VipCenterView extends IBaseView {
    void onGoodsInfoSuccess(VipGoodsServerBean bean);

    void onGoodsInfoFail(String error);

    void onGetOrderSuccess(OrderBean bean);

    void onGetOrderFail(String error);

    void onGetVipInfoSuccess(VipBean bean);

    default void onGetVipInfoFail(String error) {
    }

    void onCheckOrderStatusSuccess(OrderStatusBean bean);

    void onCheckOrderStatusFail(String error);
}
