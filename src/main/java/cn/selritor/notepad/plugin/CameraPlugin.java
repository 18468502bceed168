/*
 * Adds a camera button to the chat input extension. Tapping it opens the camera through
 * PictureSelector, and each photo taken is sent as a full-size image message to the conversation
 * the extension belongs to. sendImage is shared with PicturePlugin, so changing how images are
 * sent affects both plugins.
 */
package cn.selritor.notepad.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.ArrayList;

/**
 * Describe:拍照插件，拍好的照片以原图发送到当前会话
 */
public class CameraPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getDrawable(android.R.drawable.ic_menu_camera);
    }

    @Override
    public String obtainTitle(Context context) {
        return "拍照";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        // Type and target are read before the camera opens and captured by the listener, so photos
        // go to the conversation that was open when the button was tapped.
        Conversation.ConversationType conversationType = extension.getConversationType();
        String targetId = extension.getTargetId();
        PictureSelector.create(currentFragment)
                .openCamera(SelectMimeType.ofImage())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Each photo becomes its own message, sent in result order.
                        for (LocalMedia media : result) {
                            sendImage(conversationType, targetId, media.getRealPath());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Left empty because photos arrive through the forResult listener, not through activity
     * results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    static void sendImage(Conversation.ConversationType conversationType, String targetId, String path) {
        // A media item without a real path is dropped silently.
        if (path == null) return;
        // The local path becomes a file URI that serves both as the image and as its thumbnail.
        Uri uri = Uri.parse("file://" + path);
        ImageMessage imgMsg = ImageMessage.obtain(uri);
        imgMsg.setIsFull(true);
        imgMsg.setThumUri(uri);
        // The cast selects the ISendMediaMessageCallback overload; with a null callback, the
        // outcome of the send is not reported back here.
        IMCenter.getInstance().sendMediaMessage(Message.obtain(targetId, conversationType, imgMsg), null, null, (IRongCallback.ISendMediaMessageCallback) null);
        // The typing status with object name RC:ImgMsg is sent only in one-to-one chats.
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            RongIMClient.getInstance().sendTypingStatus(conversationType, targetId, "RC:ImgMsg");
        }
    }
}
