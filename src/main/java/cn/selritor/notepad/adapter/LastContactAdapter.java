/*
 * Lists recent conversations for multi-select. Each target's name and icon are looked up in the
 * shared TemporaryEntity recent-contact cache, and the row is drawn with
 * GroupMemberAdapter.bindRow. Selection is held in a map from target id to flag, separate from the
 * list, so it survives rebinds. onClick flips a flag and leaves redrawing to the caller, which can
 * pass any payload so that convertPayloads rebinds only the check mark.
 */
package cn.selritor.notepad.adapter;

import android.util.ArrayMap;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.MessageGroupInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.Map;

/**
 * 最近联系人多选，名字和头像取自最近联系人缓存
 */
public class LastContactAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {

    /**
     * A missing key and a false value both mean unselected.
     */
    private final Map<String, Boolean> mapSelect = new ArrayMap<>();

    public LastContactAdapter(List<Conversation> data) {
        super(R.layout.item_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Conversation item) {
        // A target missing from the cache gets no icon and an empty name, so the row falls back to
        // the default image chosen by conversation type: the group image for GROUP, otherwise the
        // personal one.
        MessageGroupInfoBean.DataBean info = TemporaryEntity.getInstance().getMapRecentContact(item.getTargetId());
        GroupMemberAdapter.bindRow(helper, info == null ? null : info.getUserIcon(), info == null ? "" : info.getName(),
                item.getConversationType() == Conversation.ConversationType.GROUP
                        ? R.drawable.bg_default_group_portrait_small : R.drawable.bg_default_portrait);
        // With setGone, true makes the check box visible.
        helper.setGone(R.id.cb_item_member_select, true);
        bindSelect(helper, item);
        helper.addOnClickListener(R.id.cl_item_member);
    }

    /**
     * Any payload only refreshes the check mark.
     */
    @Override
    protected void convertPayloads(BaseViewHolder helper, Conversation item, List<Object> payloads) {
        bindSelect(helper, item);
    }

    private void bindSelect(BaseViewHolder helper, Conversation item) {
        // Both null (never toggled) and false render unchecked.
        Boolean select = mapSelect.get(item.getTargetId());
        helper.setChecked(R.id.cb_item_member_select, select != null && select);
    }

    /**
     * Toggles the target id; the caller refreshes the rows.
     */
    public void onClick(String targetId) {
        // The first call for an id stores true, and later calls flip it: null→true, true→false,
        // false→true.
        Boolean select = mapSelect.get(targetId);
        mapSelect.put(targetId, select == null || !select);
    }

    /**
     * Returns the live map, not a copy, and entries toggled off stay in it as false, so callers
     * must check the values, not just the keys.
     */
    public Map<String, Boolean> getMapSelect() {
        return mapSelect;
    }
}
