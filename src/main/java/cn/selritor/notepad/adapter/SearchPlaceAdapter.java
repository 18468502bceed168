/*
 * Lists location search results with the address on the first line and the city followed by the
 * address detail on the second, joined with no separator; only the first line is registered as a
 * child click target.
 */
package cn.selritor.notepad.adapter;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.LocationBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchPlaceAdapter extends BaseQuickAdapter<LocationBean, BaseViewHolder> {

    public SearchPlaceAdapter(List<LocationBean> data) {
        super(R.layout.item_search_place, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationBean item) {
        helper.setText(R.id.tv_item_search_place1, item.getAddress());
        helper.setText(R.id.tv_item_search_place2, item.getCity()+item.getAddressDetail());
        helper.addOnClickListener(R.id.tv_item_search_place1);
    }


}
