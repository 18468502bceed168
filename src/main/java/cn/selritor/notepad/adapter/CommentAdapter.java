package cn.selritor.notepad.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.CommentBean;
import cn.selritor.notepad.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 点评列表
 */
public class CommentAdapter extends BaseQuickAdapter<CommentBean.DataBean, BaseViewHolder> {

    public CommentAdapter(Context context) {
        super(R.layout.item_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.DataBean item) {
        ImageView portrait = helper.getView(R.id.iv_item_comment_portrait);
        String name = item.getUserName();
        if (!TextUtils.isEmpty(item.getUserIcon())) {
            ImageLoader.loadImage(mContext, item.getUserIcon(), portrait);
            helper.setText(R.id.tv_item_comment_name_on_portrait, "");
        } else {
            ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait, portrait);
            helper.setText(R.id.tv_item_comment_name_on_portrait, name.length() > 2 ? name.substring(name.length() - 2) : name);
        }
        helper.setText(R.id.tv_item_comment_name, name)
                .setText(R.id.tv_item_comment_team_name, item.getGroupName())
                .setText(R.id.tv_item_comment_time, item.getSubmitTime())
                .setText(R.id.tv_item_comment_page, item.getCurrentPage() + "/" + item.getTotalPage());
        // type 1 待点评, 2 已点评, anything else 未点评 (same colours as the detail page)
        int type = item.getType();
        helper.setText(R.id.tv_item_comment_status, type == 1 ? R.string.comment_status_wait
                : type == 2 ? R.string.comment_status_already : R.string.comment_status_none)
                .setTextColor(R.id.tv_item_comment_status, mContext.getResources().getColor(type == 1 ? R.color.color_668cff
                        : type == 2 ? R.color.color_8c8c8c : R.color.color_ffbc19));
        helper.setVisible(R.id.v_item_comment_unread, item.getIsRead() == 0);
        helper.addOnClickListener(R.id.cl_item_comment);
    }

    /**
     * A payload only refreshes the unread mark.
     */
    @Override
    protected void convertPayloads(BaseViewHolder helper, CommentBean.DataBean item, List<Object> payloads) {
        helper.setVisible(R.id.v_item_comment_unread, item.getIsRead() == 0);
    }
}
