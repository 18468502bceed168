/*
 * Lists membership plans, each with a name, a discounted price and a struck-through original price
 * prefixed by a tip string. Each row also has a buy button whose label depends on whether the plan
 * can be bought. Tapping the button passes the plan to the registered OnPayClickListener only when
 * the plan is buyable. The constructor passes no list, so data is supplied later.
 */
package cn.selritor.notepad.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.VipGoodsServerBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class VipGoodsAdapter extends BaseQuickAdapter<VipGoodsServerBean.VipType, BaseViewHolder> {
    private final Context mContext;
    /**
     * Optional. While it is null, taps on the buy button do nothing.
     */
    private OnPayClickListener listener;

    public void setOnPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    public VipGoodsAdapter(Context context) {
        super(R.layout.item_vip_goods_info);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipGoodsServerBean.VipType item) {
        helper.setText(R.id.tv_vip_goods_name, item.getName())
                .setText(R.id.tv_vip_goods_totalfee, item.getDiscountedPrice().toString())
                .setText(R.id.tv_vip_goods_originfee, mContext.getText(R.string.vip_goods_origin_fee_tip).toString()
                        + item.getOriginalPrice())
                .setText(R.id.bt_vip_goods_buy_submit, item.isCanBuy() ?
                        R.string.vip_goods_buy_submit : R.string.vip_goods_buy_submit_already);
        TextView tvVipGoodsOriginFee = helper.getView(R.id.tv_vip_goods_originfee);
        // Strike-through marks the original price as replaced by the discounted one shown above
        // it.
        tvVipGoodsOriginFee.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        View btVipGoodsBuySubmit = helper.getView(R.id.bt_vip_goods_buy_submit);
        // A new listener is attached on each bind so that the lambda captures this row's item.
        // isCanBuy is checked again at click time.
        btVipGoodsBuySubmit.setOnClickListener(view -> {
            if (item.isCanBuy() && listener != null) {
                listener.onPayClicked(item);
            }
        });
    }

    /**
     * Callback that receives the plan whose buy button was tapped.
     */
    public interface OnPayClickListener {
        void onPayClicked(VipGoodsServerBean.VipType vipType);
    }
}
