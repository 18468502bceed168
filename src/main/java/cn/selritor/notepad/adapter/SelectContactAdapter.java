/*
 * Contact picker list grouped by sort letter: a row shows its letter header only when it is the
 * first row with that letter, and a check image mirrors the state kept in mapSelect by friend id.
 * onClick toggles an id in mapSelect unless that id is in selectedFriendIds, which are preselected
 * and locked. processHasAddedFriends rebuilds the map from those locked ids whenever the data or
 * the locked list changes. Section lookups read mList, so setNewData updates both mList and the
 * base adapter's data.
 */
package cn.selritor.notepad.adapter;

import android.util.ArrayMap;
import android.widget.ImageView;
import android.widget.SectionIndexer;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.ContactBean;
import cn.selritor.notepad.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class SelectContactAdapter extends BaseQuickAdapter<ContactBean.DataBean, BaseViewHolder> implements SectionIndexer {
    /**
     * Maps a friend id to its selected flag; a missing key or a null value counts as not selected.
     */
    private final Map<String, Boolean> mapSelect = new ArrayMap<>();
    private List<ContactBean.DataBean> mList;
    /**
     * Ids that stay selected and cannot be toggled through onClick.
     */
    private List<String> selectedFriendIds;

    public SelectContactAdapter(List<ContactBean.DataBean> data) {
        super(R.layout.item_select_contact, data);
        mList = data;
        processHasAddedFriends();
    }

    /**
     * Returns early for locked ids, then toggles: an absent or null entry becomes true, true
     * becomes false, and false becomes true. The first tap on an id stores true and the second
     * stores false; the key is not removed.
     */
    public void onClick(String id) {
        if (selectedFriendIds != null && selectedFriendIds.size() > 0) {
            for (String s : selectedFriendIds) {
                if (id.equals(s))
                    return;
            }
        }

        if (mapSelect.containsKey(id)) {
            if (mapSelect.get(id) != null) {
                mapSelect.put(id, !mapSelect.get(id));
            } else
                mapSelect.put(id, true);
        } else {
            mapSelect.put(id, true);
        }
        // Redraws the whole list because the tapped row's check state has changed.
        notifyDataSetChanged();
    }

    public Map<String, Boolean> getMapSelect() {
        return mapSelect;
    }

    @Override
    public void setNewData(List<ContactBean.DataBean> data) {
        this.mList = data;
        processHasAddedFriends();
        super.setNewData(data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ContactBean.DataBean item) {
        // Any exception while binding is printed, and the row keeps whatever had been bound before
        // the failure.
        try {
            int position = helper.getLayoutPosition();

            // The header shows when this row is the first index with its letter; rows B, B, C at
            // positions 0 to 2 show headers at 0 and 2.
            int section = getSectionForPosition(position);
            String userName = item.getName();
            if (position == getPositionForSection(section)) {
                helper.setVisible(R.id.tv_item_select_contact_letter, true);
                helper.setText(R.id.tv_item_select_contact_letter, item.getSortLetters());
            } else {
                helper.setGone(R.id.tv_item_select_contact_letter, false);
            }

            helper.setText(R.id.tv_item_select_contact_name, item.getName());
            helper.addOnClickListener(R.id.cl_item_select_contact);
            String url = item.getFriendIcon();
            if (url != null && url.length() > 0) {
                ImageLoader.loadImage(mContext, url, (ImageView) helper.getView(R.id.iv_item_select_contact_portrait));
                helper.setText(R.id.tv_item_select_contact_name_on_portrait, "");
            } else {
                // Without an icon URL the default portrait is loaded and the overlay shows the
                // last two characters of the name; names of one or two characters show in full.
                helper.setText(R.id.tv_item_select_contact_name_on_portrait, userName.length() > 2 ? userName.substring(userName.length() - 2) : userName);
                ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait, (ImageView) helper.getView(R.id.iv_item_select_contact_portrait));
            }

            ((ImageView) (helper.getView(R.id.iv_item_select_contact_select))).setSelected(!mapSelect.containsKey(item.getFriendId()) || mapSelect.get(item.getFriendId()) == null ? false : mapSelect.get(item.getFriendId()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object[] getSections() {
        // Returns an empty array; convert uses only the position and section lookups.
        return new Object[0];
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char value of the upper-cased first sort letter, for example 'A' gives 65.
        return mList.get(position).getSortLetters().toUpperCase().charAt(0);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans from the top for the first row whose upper-cased first sort letter matches,
        // returning -1 when none does.
        for (int i = 0; i < mList.size(); i++) {
            String sortStr = mList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    public void setSelectedFriendsIds(List<String> ids) {
        selectedFriendIds = ids;
        processHasAddedFriends();
        notifyDataSetChanged();
    }

    private void processHasAddedFriends() {
        // With no locked ids the map is left as it is, so existing picks survive. Otherwise it is
        // cleared and every locked id is set to true, which also drops any earlier picks.
        if (selectedFriendIds == null || selectedFriendIds.size() == 0) return;
        if (mapSelect != null)
            mapSelect.clear();
        for (String id : selectedFriendIds)
            mapSelect.put(id, true);

    }
}
