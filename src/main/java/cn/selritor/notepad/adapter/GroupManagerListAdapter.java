package cn.selritor.notepad.adapter;

import android.util.ArrayMap;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.GroupInfoBean.TeamUserBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 添加/撤销管理员的成员选择，已是管理员的成员显示为选中且不可点
 */
public class GroupManagerListAdapter extends BaseQuickAdapter<TeamUserBean, BaseViewHolder> {

    private final Map<String, Boolean> mapSelect = new ArrayMap<>();
    private final List<String> mListIsManager;

    public GroupManagerListAdapter(List<TeamUserBean> data, List<String> listIsManager) {
        super(R.layout.item_member, data);
        mListIsManager = listIsManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamUserBean item) {
        GroupMemberAdapter.bindRow(helper, item.getFriendIcon(), item.getName(), R.drawable.bg_default_portrait);
        boolean isManager = mListIsManager.contains(item.getFriendId());
        Boolean select = mapSelect.get(item.getFriendId());
        helper.setGone(R.id.cb_item_member_select, true)
                .setChecked(R.id.cb_item_member_select, isManager || (select != null && select))
                .setEnabled(R.id.cb_item_member_select, !isManager);
        helper.addOnClickListener(R.id.cl_item_member);
    }

    /**
     * Toggles the friend id; the first click selects it.
     */
    public void click(String friendId) {
        Boolean select = mapSelect.get(friendId);
        mapSelect.put(friendId, select == null || !select);
        notifyDataSetChanged();
    }

    public Map<String, Boolean> getMapSelect() {
        return mapSelect;
    }
}
