/*
 * Shows one image per dynamic message, loaded from the item's icon through ImageLoader. It
 * registers that image as a child click target, so taps reach the host through the base adapter's
 * item-child click listener.
 */
package cn.selritor.notepad.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.PersonalDynamicBean;
import cn.selritor.notepad.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PersonalPageContentAdapter extends BaseQuickAdapter<PersonalDynamicBean.MsgListBean, BaseViewHolder> {

    /**
     * This field shadows the base adapter's mContext, so image loading uses the context the caller
     * passed in.
     */
    private final Context mContext;

    public PersonalPageContentAdapter(Context context, List<PersonalDynamicBean.MsgListBean> data) {
        super(R.layout.item_personal_page_content, data);

        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalDynamicBean.MsgListBean item) {
        ImageLoader.loadImage(mContext, item.getMsgIcon(), (ImageView) helper.getView(R.id.iv_item_personal_page_content));
        helper.addOnClickListener(R.id.iv_item_personal_page_content);
    }
}
