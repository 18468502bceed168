/*
 * Binds order rows: the price goes through SpannableBuilder.price, and the name and creation date
 * are shown as text. Type 1 gets the virtual icon and any other type the real one, and the copy
 * button is reported as a child click.
 */
package cn.selritor.notepad.adapter;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.OrderListBean;
import cn.selritor.notepad.util.SpannableBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {

    public OrderListAdapter(List<OrderListBean.DataBean> data) {
        super(R.layout.item_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean item) {
        helper.setText(R.id.price, new SpannableBuilder().price(item.getOrderPrice()))
                .setText(R.id.title, item.getName())
                .setImageResource(R.id.flag, item.getType() == 1 ? R.mipmap.vip_virtual_check : R.mipmap.vip_real_check)
                .setText(R.id.time, item.getCreateDate());
        // Lets the screen react to the copy button separately from a tap on the whole row.
        helper.addOnClickListener(R.id.copy_no);
    }

}
