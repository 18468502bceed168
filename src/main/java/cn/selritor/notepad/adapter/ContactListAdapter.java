package cn.selritor.notepad.adapter;

import android.text.TextUtils;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.ContactListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 手机通讯录，按首字母分组，显示名字和号码
 */
public class ContactListAdapter extends BaseQuickAdapter<ContactListBean, BaseViewHolder> {

    public ContactListAdapter(List<ContactListBean> data) {
        super(R.layout.item_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactListBean item) {
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        ContactAdapter.bindLetter(helper, item.getSortLetters(), position > 0 ? mData.get(position - 1).getSortLetters() : null);
        GroupMemberAdapter.bindRow(helper, null, item.getName(), R.drawable.bg_default_portrait);
        helper.setGone(R.id.tv_item_member_content, true).setText(R.id.tv_item_member_content, item.getNumber());
        helper.addOnClickListener(R.id.cl_item_contact);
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
