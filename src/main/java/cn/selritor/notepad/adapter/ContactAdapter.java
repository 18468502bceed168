package cn.selritor.notepad.adapter;

import android.text.TextUtils;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.ContactBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 联系人列表，按首字母分组；setExpand 折叠/展开联系人行，只留下字母行
 */
public class ContactAdapter extends BaseQuickAdapter<ContactBean.DataBean, BaseViewHolder> {

    private boolean expand = true;

    public ContactAdapter(List<ContactBean.DataBean> data) {
        super(R.layout.item_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean.DataBean item) {
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        bindLetter(helper, item.getSortLetters(), position > 0 ? mData.get(position - 1).getSortLetters() : null);
        GroupMemberAdapter.bindRow(helper, item.getFriendIcon(), item.getName(), R.drawable.bg_default_portrait);
        helper.setGone(R.id.tv_item_member_content, !TextUtils.isEmpty(item.getGroupName()))
                .setText(R.id.tv_item_member_content, item.getGroupName());
        helper.setGone(R.id.cl_item_contact, expand);
        helper.addOnClickListener(R.id.cl_item_contact, R.id.ll_item_contact_letter);
    }

    /**
     * The letter row shows only on the first row of its section.
     */
    static void bindLetter(BaseViewHolder helper, String letter, String previousLetter) {
        helper.setGone(R.id.ll_item_contact_letter, !TextUtils.equals(letter, previousLetter))
                .setText(R.id.tv_item_contact_letter, letter);
    }

    public void setExpand() {
        expand = !expand;
        notifyDataSetChanged();
    }

    /**
     * Data position of the first contact whose letter has this char value, or -1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mData.size(); i++) {
            String letter = mData.get(i).getSortLetters();
            if (!TextUtils.isEmpty(letter) && letter.toUpperCase().charAt(0) == section) return i;
        }
        return -1;
    }
}
