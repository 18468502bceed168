/*
 * Binds rows for incoming contact and group requests. Each row shows the invitee's portrait, or a
 * default one labelled with the last two characters of the name. A pending request, with isAgree
 * 0, shows an agree button. Any other status replaces the button with a fixed label for values 1,
 * 2 and 3, and empty text for other values. Agree and delete taps are reported as child clicks,
 * and the explanation line appears only when there is text.
 */
package cn.selritor.notepad.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.NewContactBean;
import cn.selritor.notepad.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewContactAdapter extends BaseQuickAdapter<NewContactBean.DataBean, BaseViewHolder> {

    public NewContactAdapter(List<NewContactBean.DataBean> data) {
        super(R.layout.item_new_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewContactBean.DataBean item) {
        String portraitUrl = item.getInviteesIcon();
        String userName = item.getInviteesName();
        // A null or empty icon URL switches to the default portrait with a name overlay.
        if (portraitUrl == null || portraitUrl.length() <= 0) {
            ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait
                    , (ImageView) helper.getView(R.id.iv_item_new_contact_portrait));
            // For example, a five-character name shows only its last two characters on the
            // portrait, and a name of two characters or fewer shows whole.
            helper.setVisible(R.id.tv_item_new_contact_name_on_portrait, true);
            // 设置默认头像的名字
            helper.setText(R.id.tv_item_new_contact_name_on_portrait
                    , userName.length() <= 2 ? userName : userName.substring(userName.length() - 2));
        } else {
            ImageLoader.loadImage(mContext, portraitUrl, (ImageView) helper.getView(R.id.iv_item_new_contact_portrait));
            // Hides the overlay explicitly, so recycled rows do not keep text from a
            // default-portrait row.
            helper.setVisible(R.id.tv_item_new_contact_name_on_portrait, false);
        }

        helper.setText(R.id.tv_item_new_contact_name, userName);
        // The agree button and the status label are mutually exclusive, both decided by isAgree
        // being 0.
        helper.setVisible(R.id.tv_item_new_contact_agree, item.getIsAgree() == 0);
        helper.setVisible(R.id.tv_item_new_contact_already_agree, item.getIsAgree() != 0)
                .setText(R.id.tv_item_new_contact_already_agree, item.getIsAgree() == 1 ? "已添加"
                        : item.getIsAgree() == 2 ? "不同意" : item.getIsAgree() == 3 ? "已过期" : "");
        // Only pending rows show this button, so only they can raise this click.
        helper.addOnClickListener(R.id.tv_item_new_contact_agree);
        // setGone here shows the explanation when it is non-empty and removes it from layout
        // otherwise.
        helper.setGone(R.id.tv_item_new_contact_content, !TextUtils.isEmpty(item.getApplyExplain()))
                .setText(R.id.tv_item_new_contact_content, item.getApplyExplain());
        // Delete is reported for every row, whatever its status.
        helper.addOnClickListener(R.id.tv_item_new_contact_delete);
    }

    // 根据不同类型显示不同内容
    private String getContext(NewContactBean.DataBean item) {
        // Type 0 and type 1 put the group name between quotation marks after a fixed phrase. Type
        // 2 uses the explanation, or a fixed friend-request phrase if the explanation is empty.
        // Any other type yields "".
        switch (item.getInviteesType()) {
            case 0: // 邀请你加入群组
                return "邀请你加入“" + item.getInviteesGroupName() + "”";
            case 1: // 申请加入群组
                return "申请加入“" + item.getInviteesGroupName() + "”";
            case 2: // 联系人
                return item.getApplyExplain().length() > 0 ? item.getApplyExplain() : "申请成为好友";
            default:
                return "";
        }
    }
}
