/*
 * Binds group-member grid cells. Two sentinel entries, whose names equal
 * LayoutGroupRecyclerView.ADD_NAME or REMOVE_NAME, render as add and remove buttons with fixed
 * icons and captions. Real members show their friend icon, or a default portrait overlaid with the
 * last two name characters, with the full name underneath. Every cell reports taps through the
 * child click on cl_item_layout_group, leaving the host to tell sentinels from members.
 */
package cn.selritor.notepad.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.GroupInfoBean;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.widget.LayoutGroupRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 群成员宫格；名字为 ADD_NAME / REMOVE_NAME 的项显示为添加、移除按钮
 */
public class LayoutGroupRecyclerViewAdapter extends BaseQuickAdapter<GroupInfoBean.TeamUserBean, BaseViewHolder> {

    public LayoutGroupRecyclerViewAdapter(List<GroupInfoBean.TeamUserBean> data) {
        super(R.layout.item_layout_group_recycler, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBean.TeamUserBean item) {
        ImageView portrait = helper.getView(R.id.iv_item_layout_group_portrait);
        // A null name becomes an empty string, so the sentinel comparisons and substring below
        // always get a string.
        String name = item.getName() == null ? "" : item.getName();
        boolean add = LayoutGroupRecyclerView.ADD_NAME.equals(name);
        if (add || LayoutGroupRecyclerView.REMOVE_NAME.equals(name)) {
            ImageLoader.loadImage(mContext, add ? R.drawable.icon_add_team_member : R.drawable.icon_delete_detail, portrait);
            // The overlay is cleared so a recycled cell doesn't show an earlier member's initials
            // on top of the button icon.
            helper.setText(R.id.tv_item_layout_group_name_on_portrait, "").setText(R.id.tv_item_layout_group_name, add ? "添加" : "移除");
        } else {
            if (!TextUtils.isEmpty(item.getFriendIcon())) {
                ImageLoader.loadImage(mContext, item.getFriendIcon(), portrait);
                helper.setText(R.id.tv_item_layout_group_name_on_portrait, "");
            } else {
                ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait, portrait);
                // A longer name is cut to its last two characters, e.g. "李四五" → "四五", and a name
                // of two or fewer characters is shown whole.
                helper.setText(R.id.tv_item_layout_group_name_on_portrait, name.length() > 2 ? name.substring(name.length() - 2) : name);
            }
            helper.setText(R.id.tv_item_layout_group_name, name);
        }
        helper.addOnClickListener(R.id.cl_item_layout_group);
    }
}
