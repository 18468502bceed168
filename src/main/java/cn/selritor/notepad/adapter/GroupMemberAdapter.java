/*
 * Binds one group member per item_member row: convert hands the member's icon and name to bindRow,
 * which loads the icon or, when it is empty, the default portrait with part of the name written on
 * it, then sets the name line.
 */
package cn.selritor.notepad.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.GroupMemberBean;
import cn.selritor.notepad.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 群成员列表
 */
public class GroupMemberAdapter extends BaseQuickAdapter<GroupMemberBean.DataBean, BaseViewHolder> {

    public GroupMemberAdapter(List<GroupMemberBean.DataBean> data) {
        super(R.layout.item_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberBean.DataBean item) {
        bindRow(helper, item.getFriendIcon(), item.getName(), R.drawable.bg_default_portrait);
        // Taps on the row container reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.cl_item_member);
    }

    /**
     * Shared by the adapters on item_member: the icon, or the default portrait with the last two
     * characters of the name on it.
     */
    static void bindRow(BaseViewHolder helper, String icon, String name, int defaultRes) {
        ImageView portrait = helper.getView(R.id.iv_item_member_portrait);
        // A null name reads as empty, so length and substring below cannot fail.
        name = name == null ? "" : name;
        if (!TextUtils.isEmpty(icon)) {
            ImageLoader.loadImage(portrait.getContext(), icon, portrait);
            // Clears overlay text a recycled holder may keep from an earlier row.
            helper.setText(R.id.tv_item_member_name_on_portrait, "");
        } else {
            ImageLoader.loadImage(portrait.getContext(), defaultRes, portrait);
            // Name "Li Ming" shows "ng"; names of two characters or fewer show whole.
            helper.setText(R.id.tv_item_member_name_on_portrait, name.length() > 2 ? name.substring(name.length() - 2) : name);
        }
        helper.setText(R.id.tv_item_member_name, name);
    }
}
