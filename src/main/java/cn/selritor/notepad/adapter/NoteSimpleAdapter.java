/*
 * Binds local MyBook records into the item_note layout, showing cover, name and a sealed badge
 * when isSealed is 1. A "selected" marker shows when type is 100. Payload 0 refreshes only that
 * marker, so the cover is not reloaded.
 */
package cn.selritor.notepad.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.room.MyBook;
import cn.selritor.notepad.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NoteSimpleAdapter extends BaseQuickAdapter<MyBook, BaseViewHolder> {

    /**
     * Hides the inherited mContext; images load with the context passed in.
     */
    private final Context mContext;

    public NoteSimpleAdapter(Context mContext, List<MyBook> data) {
        super(R.layout.item_note, data);
        this.mContext = mContext;
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, MyBook item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);

        if (payloads.isEmpty()) {
            return;
        }
        // Payloads must all be Integers, otherwise unboxing throws ClassCastException. Integers
        // other than 0 are ignored.
        for (int it : (List<Integer>) (List) payloads) {
            switch (it) {
                case 0:
                    // setGone(…, true) shows the marker, so it is visible only for type 100.
                    helper.setGone(R.id.selected, item.type == 100);
                    break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBook item) {
        // Set visible on every bind, since the shared layout's name view may have been hidden on a
        // recycled holder.
        helper.setVisible(R.id.iv_item_note_name, true);
        ImageLoader.loadImage(mContext, item.cover, (ImageView) helper.getView(R.id.iv_item_note_cover));
        helper.setText(R.id.iv_item_note_name, item.bookName);
        helper.setVisible(R.id.iv_item_note_finish, item.isSealed == 1);
        // Same rule as the payload 0 branch, kept in step with it.
        helper.setGone(R.id.selected, item.type == 100);
    }

}
