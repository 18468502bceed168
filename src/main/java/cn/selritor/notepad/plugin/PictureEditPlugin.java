/*
 * Adds an edit-picture entry to the chat extension panel. On click it checks the camera permission
 * against the static activity held by MyConversationFragment. When the permission is granted it
 * opens DocumentSkewActivity with the conversation type constant and the target id. Otherwise it
 * requests camera and storage permissions and registers a listener that opens the same activity
 * once the request with this plugin's code is allowed. sendMessage turns a local file path into an
 * image message for the stored conversation.
 */
package cn.selritor.notepad.plugin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.BasePermissionActivity;
import cn.selritor.notepad.activity.DocumentSkewActivity;
import cn.selritor.notepad.fragment.MyConversationFragment;
import cn.selritor.notepad.global.BaseConstant;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/**
 * Describe:修改图片插件
 */
public class PictureEditPlugin implements IPluginModule {

    /**
     * Request code matched in the listener's onAllow, so only this plugin's request opens the
     * editor.
     */
    private static final int PERMISSION_CAMERA = 1000;

    public PictureEditPlugin() {
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.icon_plugin_edit_pic);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.str_edit_picture);
    }

    /**
     * Set on each click; sendMessage uses both fields to address its message.
     */
    Conversation.ConversationType conversationType;
    String targetId;

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        // Every type other than PRIVATE is passed to the editor as a group.
        String conversation = extension.getConversationType() == Conversation.ConversationType.PRIVATE ? BaseConstant.TYPE_PRIVATE : BaseConstant.TYPE_GROUP;
        // Only CAMERA is checked here, but both CAMERA and WRITE_EXTERNAL_STORAGE are requested
        // below.
        if (ContextCompat.checkSelfPermission(MyConversationFragment.mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //请求权限
            MyConversationFragment.mActivity.requestPermission(new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, PERMISSION_CAMERA);

            // Registered right after the request. A refusal, with or without "don't ask again",
            // leaves the user where they are with no message.
            MyConversationFragment.mActivity.setPermissionList(new BasePermissionActivity.PermissionListener() {
                @Override
                public void onAllow(int requestCode) {
                    if (requestCode == PERMISSION_CAMERA) {
                        // Uses the conversation string and target id captured at the time of this
                        // click.
                        DocumentSkewActivity.startActivity(MyConversationFragment.mActivity, conversation, targetId);
                    }
                }

                @Override
                public void onRefuse(int requestCode) {

                }

                @Override
                public void onRefuseAndDoNotAsk(int requestCode) {

                }
            });
        } else {
            DocumentSkewActivity.startActivity(MyConversationFragment.mActivity, conversation, targetId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private void sendMessage(String cameraPath) {
        // A null path sends nothing.
        if (cameraPath == null) {
            return;
        }
        Uri imageUri = Uri.parse("file://" + cameraPath);
        ImageMessage imgMsg = ImageMessage.obtain(imageUri);
        // Marks the image to be sent at full size, and uses the same file as its thumbnail.
        imgMsg.setIsFull(true);
        imgMsg.setThumUri(imageUri);
        // Addressed to the target and conversation type stored by the last onClick.
        Message message=Message.obtain(targetId,conversationType,imgMsg);
        //发送图片
        IMCenter.getInstance().sendMediaMessage(message,null,null,(IRongCallback.ISendMediaMessageCallback)null);
        //私聊时发送输入状态
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            RongIMClient.getInstance().sendTypingStatus(conversationType, targetId, "RC:ImgMsg");
        }
    }
}
