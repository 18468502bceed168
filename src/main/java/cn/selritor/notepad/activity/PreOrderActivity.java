/*
 * Order screen: startActivity passes an order entry as the serializable "data" extra, and initData
 * sets the screen appearance, reads the entry back and makes a click on the title bar close the
 * screen. getOrder builds a GET request to the user order endpoint on the app API base, parses the
 * reply as OrderListBean and hands it to the given IResponseView. The response field shows a
 * failure message as a toast. No presenter is used, since createPresenter returns null.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.selritor.notepad.bean.OrderListBean;
import cn.selritor.notepad.databinding.ActivityPreOrderBinding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;

public class PreOrderActivity extends BaseActivity<IBasePresenter,ActivityPreOrderBinding> {

    /**
     * OrderListBean.DataBean has to be Serializable, because initData casts the extra back from
     * getSerializableExtra.
     */
    public static void startActivity(Context mContext, OrderListBean.DataBean data){
        Intent intent = new Intent(mContext,PreOrderActivity.class);
        intent.putExtra("data",data);
        mContext.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);

        OrderListBean.DataBean data = (OrderListBean.DataBean) getIntent().getSerializableExtra("data");


        mBinding.layoutTitle.setOnClickListener(v -> finish());
    }

    private void getOrder(IResponseView<OrderListBean> responseView){
        new RequestParams()
                .setUrl(GlobalUrl.API_USER_ORDER)
                .setMethod(RequestMethod.GET)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(OrderListBean.class)
                .setOnResponse(responseView).request();
    }

    private final IResponseView<OrderListBean> response = new IResponseView<OrderListBean>() {
        @Override
        public void onSuccess(OrderListBean result) {
            super.onSuccess(result);

        }

        @Override
        public void onFailure(String errorCode, String msg) {
            super.onFailure(errorCode, msg);
            ToastUtil.showToast(msg);
        }
    };

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }
}
