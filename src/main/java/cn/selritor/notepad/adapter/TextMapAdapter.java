/*
 * Binds map points of interest into item_text_map rows: a title, a description joined from city,
 * area and snippet, and a "selected" marker driven by the item's indoor-map flag. A full bind sets
 * all three views, while a bind with payloads refreshes only the marker.
 */
package cn.selritor.notepad.adapter;

import androidx.annotation.NonNull;

import cn.selritor.notepad.R;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @describe: POI
 */
public class TextMapAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public TextMapAdapter(List<PoiItem> data) {
        super(R.layout.item_text_map, data);
    }

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, PoiItem item, @NonNull List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        // With no payloads, only the superclass handling runs.
        if (payloads.isEmpty()) {
            return;
        }
        // Payloads are read as Integers. Only a payload of 0 refreshes the marker, and every other
        // value is skipped.
        for (Integer integer : ((List<Integer>) (List) payloads)) {
            if (integer != 0) {
                continue;
            }
            helper.setVisible(R.id.selected, item.isIndoorMap());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.describe, item.getCityName() + item.getAdName() + item.getSnippet())
                .setVisible(R.id.selected, item.isIndoorMap());
    }
}
