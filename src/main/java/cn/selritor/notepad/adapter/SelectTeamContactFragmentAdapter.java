/*
 * Lists the user's teams with a check box, keeping selection in a map from team id to flag outside
 * the beans. Rows use the small default group portrait and the group name. Row taps go through the
 * child click listener to the host, which calls onClick to flip the team.
 */
package cn.selritor.notepad.adapter;

import android.content.Context;
import android.util.ArrayMap;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.MyCreateJoinTeamBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 团队列表，按团队id记录选择
 */
public class SelectTeamContactFragmentAdapter extends BaseQuickAdapter<MyCreateJoinTeamBean.DataBean, BaseViewHolder> {

    private final Map<String, Boolean> mapSelect = new ArrayMap<>();

    public SelectTeamContactFragmentAdapter(Context context, List<MyCreateJoinTeamBean.DataBean> data) {
        super(R.layout.item_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCreateJoinTeamBean.DataBean item) {
        GroupMemberAdapter.bindRow(helper, null, item.getGroupName(), R.drawable.bg_default_group_portrait_small);
        // Absent and false both render unchecked.
        Boolean select = mapSelect.get(item.getId());
        helper.setGone(R.id.cb_item_member_select, true)
                .setChecked(R.id.cb_item_member_select, select != null && select);
        helper.addOnClickListener(R.id.cl_item_member);
    }

    /**
     * Toggles the team id; the first click selects it.
     */
    public void onClick(String id) {
        Boolean select = mapSelect.get(id);
        mapSelect.put(id, select == null || !select);
        // Every row is redrawn because onClick receives only an id, not a list position.
        notifyDataSetChanged();
    }

    /**
     * Live map: entries toggled off stay as false, so callers must check each value, not just the
     * presence of a key.
     */
    public Map<String, Boolean> getMapSelect() {
        return mapSelect;
    }
}
