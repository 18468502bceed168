/*
 * Adds a photo-search entry to the chat extension panel. On click it saves the current chat's
 * target id and conversation type through UserManager and records the photo-search source. It then
 * pushes AssistDocSkewFragment into MainActivity. The saving happens before the push, so the
 * stored chat info is already in place when the fragment is created.
 */
package cn.selritor.notepad.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.bean.ChatUserInfoBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.fragment.AssistDocSkewFragment;
import cn.selritor.notepad.global.BaseConstant;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * Describe:拍照搜题插件
 */
public class PhotoSearchPlugin implements IPluginModule {
    public PhotoSearchPlugin() {
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.icon_plugin_search);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.str_pboto_search);
    }

    /**
     * Overwritten on every click and copied into the saved chat info.
     */
    Conversation.ConversationType conversationType;
    String targetId;

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        // Every type other than PRIVATE is saved as a group conversation.
        String conversation = conversationType == Conversation.ConversationType.PRIVATE ? BaseConstant.TYPE_PRIVATE : BaseConstant.TYPE_GROUP;
        ChatUserInfoBean chatBean = new ChatUserInfoBean();
        //保存当前聊天界面基础数据
        chatBean.setTargetId(targetId);
        chatBean.setConversationType(conversation);
        // Replaces whatever chat info UserManager held before, so only the most recently clicked
        // chat is kept.
        UserManager.saveCurrentChatInfo(chatBean);

        // Stored as given before the fragment is pushed.
        UserManager.savePhotoSearchSource(2);

        // When the host is not MainActivity the chat info is still saved, but no screen opens.
        if (currentFragment.getActivity() instanceof MainActivity){
            ((MainActivity)currentFragment.getActivity()).pushFragment(AssistDocSkewFragment.getInstance(),0,true);
        }
    }

    /**
     * No activity results are expected, so this does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
