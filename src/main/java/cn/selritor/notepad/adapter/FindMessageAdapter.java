package cn.selritor.notepad.adapter;

import android.text.TextUtils;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.ContactBean;
import cn.selritor.notepad.bean.MessageGroupInfoBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.util.TimeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * 查找到的聊天记录：发送人、消息文字和时间
 */
public class FindMessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    public FindMessageAdapter(List<Message> data) {
        super(R.layout.item_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        String sender = item.getSenderUserId();
        String name = "";
        String icon = null;
        if (TextUtils.equals(sender, RongIMClient.getInstance().getCurrentUserId())) {
            name = UserManager.getUserName();
            icon = UserManager.getUserIcon();
        } else if (sender != null) {
            ContactBean.DataBean contact = TemporaryEntity.getInstance().getMapContact(sender);
            MessageGroupInfoBean.DataBean recent = TemporaryEntity.getInstance().getMapRecentContact(sender);
            if (contact != null) {
                name = contact.getName();
                icon = contact.getFriendIcon();
            } else if (recent != null) {
                name = recent.getName();
                icon = recent.getUserIcon();
            } else {
                UserInfo user = RongUserInfoManager.getInstance().getUserInfo(sender);
                if (user != null) {
                    name = user.getName();
                    icon = user.getPortraitUri() == null ? null : user.getPortraitUri().toString();
                }
            }
        }
        GroupMemberAdapter.bindRow(helper, icon, name, R.drawable.bg_default_portrait);
        String text = item.getContent() instanceof TextMessage ? ((TextMessage) item.getContent()).getContent() : "";
        helper.setGone(R.id.tv_item_member_content, true).setText(R.id.tv_item_member_content, text)
                .setGone(R.id.tv_item_member_tip, true).setText(R.id.tv_item_member_tip, TimeUtil.getDateWithMinute(item.getSentTime()));
        helper.addOnClickListener(R.id.cl_item_member);
    }
}
