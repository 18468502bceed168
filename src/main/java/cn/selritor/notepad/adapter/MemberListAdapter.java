/*
 * Binds member rows with a portrait or a default portrait labelled with the name's last two
 * characters, and tracks which members are selected. Selection is kept in a map keyed by friend id
 * rather than by position. onClick toggles an entry, convert reads it back for the select icon,
 * and getMapSelect hands the map to callers.
 */
package cn.selritor.notepad.adapter;

import android.util.ArrayMap;
import android.widget.ImageView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.MemberListBean;
import cn.selritor.notepad.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class MemberListAdapter extends BaseQuickAdapter<MemberListBean.DataBean, BaseViewHolder> {

    /**
     * Absent key means unselected. A toggled-off member stays in the map with false, so readers
     * must check the value and not just the key.
     */
    private final Map<String, Boolean> mapSelect = new ArrayMap<>();

    public MemberListAdapter(List<MemberListBean.DataBean> data) {
        super(R.layout.item_member_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberListBean.DataBean item) {
        String portraitUrl = item.getFriendIcon();
        String userName = item.getName();
        // A null or empty icon URL falls back to the default portrait with the name drawn over it.
        if (portraitUrl == null || portraitUrl.length() <= 0) {
            ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait
                    , (ImageView) helper.getView(R.id.iv_item_member_list_portrait));
            // The overlay shows the name whole when it has two characters or fewer, and otherwise
            // its last two, e.g. "ABCD" gives "CD".
            helper.setVisible(R.id.tv_item_member_list_name_on_portrait, true);
            // 设置默认头像的名字
            helper.setText(R.id.tv_item_member_list_name_on_portrait
                    , userName.length() <= 2 ? userName : userName.substring(userName.length() - 2));
        } else {
            ImageLoader.loadImage(mContext, portraitUrl, (ImageView) helper.getView(R.id.iv_item_member_list_portrait));
            // Hides the overlay explicitly, so a recycled row that last showed a default portrait
            // does not keep stale text.
            helper.setVisible(R.id.tv_item_member_list_name_on_portrait, false);
        }

        helper.setText(R.id.tv_item_member_list_name, userName);
        // The whole row container is reported as a child click.
        helper.addOnClickListener(R.id.cl_item_member_list);

        // containsKey is checked first so that get never returns null for a missing id and fails
        // when unboxed.
        helper.getView(R.id.iv_item_member_list_select).setSelected(mapSelect.containsKey(item.getFriendId()) && mapSelect.get(item.getFriendId()));
    }

    /**
     * The first call for an id stores true, and each later call inverts the stored value. The
     * row's position is not known here, so the whole list is rebound.
     */
    public void onClick(String friendId) {
        if (!mapSelect.containsKey(friendId)) {
            mapSelect.put(friendId, true);
        } else {
            mapSelect.put(friendId, !mapSelect.get(friendId));
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, Boolean> getMapSelect() {
        return mapSelect;
    }
}
