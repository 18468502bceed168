/*
 * Covers VIP membership: listing the VIP products, placing an order for one, querying an order's
 * status, and reading the user's current VIP info. All four calls go through RequestParams against
 * the app API base, each with a response view typed to its reply bean. doPayOrder takes a
 * VipGoodsServerBean.VipType, the type nested in the product-list reply bean.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.OrderBean;
import cn.selritor.notepad.bean.OrderStatusBean;
import cn.selritor.notepad.bean.VipGoodsServerBean;
import cn.selritor.notepad.bean.VipInfoBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class VipModel extends BaseModel {


    // 会员商品列表信息.
    public void getVipGoodsInfo(IResponseView<VipGoodsServerBean> iResponseView) {
        // A GET with no parameters. Its VipGoodsServerBean reply type defines the nested VipType
        // that doPayOrder takes.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_VIP_LEVEL_INFO)
                .setMethod(RequestMethod.GET)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(VipGoodsServerBean.class)
                .setOnResponse(iResponseView)
                .request();

    }

    /**
     * 下单.
     *
     * @param userId         用户id
     * @param dataBean      商品
     * @param iResponseView
     */
    public void doPayOrder(String userId,
                           VipGoodsServerBean.VipType dataBean,
                           IResponseView<OrderBean> iResponseView) {
        // Only the product's id is sent, read with dataBean.getId() while the chain is built. A
        // null dataBean therefore throws NullPointerException before any request starts. source is
        // the fixed string "2".
        new RequestParams()
                .setUrl(GlobalUrl.API_CREATE_ORDER)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(OrderBean.class)
                .addParams("userId", userId)
                .addParams("vip", dataBean.getId())
                .addParams("source", "2")
                .setOnResponse(iResponseView)
                .request();

    }

    // 获取用户的会员信息，Vip等..
    public void getUserVipInfo(IResponseView<VipInfoBean> iResponseView) {
        // Takes no params, so no user is named in this request, unlike doPayOrder, which passes
        // userId.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_USER_VIP_INFO)
                .setMethod(RequestMethod.GET)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(VipInfoBean.class)
                .setOnResponse(iResponseView)
                .request();
    }

    // 查询订单状态信息，orderCode 为完整的查询地址
    public void queryOrderStatus(String orderCode, IResponseView<OrderStatusBean> iResponseView) {
        // orderCode is used as the URL exactly as given, with no GlobalUrl prefix, while the
        // base-URL type is still set to the app API.
        new RequestParams()
                .setUrl(orderCode)
                .setMethod(RequestMethod.GET)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(OrderStatusBean.class)
                .setOnResponse(iResponseView)
                .request();
    }
}
