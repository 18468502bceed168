/*
 * Adds a drawing entry to the chat extension panel. On click it records the conversation and maps
 * its type to the app's private or group constant. When a device is connected it pushes a
 * reply-writing fragment for this conversation into MainActivity; otherwise it opens PenActivity.
 */
package cn.selritor.notepad.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.PenActivity;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.fragment.WriteReplyFragment;
import cn.selritor.notepad.global.BaseConstant;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * Describe:自定义插件-画图
 */
public class DrawPlugin implements IPluginModule {
    public DrawPlugin() {
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.icon_plugin_draw);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.str_draw);
    }

    /**
     * Overwritten on every click; nothing else in the class reads these fields.
     */
    Conversation.ConversationType conversationType;
    String targetId;

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        // Every type other than PRIVATE, including system or other chats, is treated as a group.
        String conversation = conversationType == Conversation.ConversationType.PRIVATE ? BaseConstant.TYPE_PRIVATE : BaseConstant.TYPE_GROUP;

        // When a device is connected but the host activity is not MainActivity, the click does
        // nothing.
        if (MyApplication.getInstance().isDeviceConnected()){
            if (currentFragment.getActivity() instanceof MainActivity){
                ((MainActivity)currentFragment.getActivity()).pushFragment(WriteReplyFragment.getInstance(targetId,conversation,true),0);
            }
        }else {
            // requireContext throws if the fragment is no longer attached.
            PenActivity.startActivity(currentFragment.requireContext());
        }
    }

    /**
     * No activity results are expected, so this does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
