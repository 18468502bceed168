/*
 * Adds a gallery button to the chat input extension. The user picks images with PictureSelector,
 * which loads them through GlideEngine. Each picked image is sent with CameraPlugin.sendImage to
 * the conversation the extension belongs to, so both plugins send the same full-size image
 * messages.
 */
package cn.selritor.notepad.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import cn.selritor.notepad.util.GlideEngine;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

/**
 * Describe:图片插件，从相册选择最多 9 张图片依次发送到当前会话
 */
public class PicturePlugin implements IPluginModule {

    /**
     * Upper bound passed to setMaxSelectNum, so one tap can send at most nine images.
     */
    private static final int MAX_SELECT = 9;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getDrawable(android.R.drawable.ic_menu_gallery);
    }

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        Conversation.ConversationType conversationType = extension.getConversationType();
        String targetId = extension.getTargetId();
        // The camera tile is hidden in the grid, which leaves photo taking to CameraPlugin, and
        // selection is capped at MAX_SELECT.
        PictureSelector.create(currentFragment)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(MAX_SELECT)
                .isDisplayCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Images are sent one message each, in the order the picker returns them;
                        // items without a real path are skipped inside sendImage.
                        for (LocalMedia media : result) {
                            CameraPlugin.sendImage(conversationType, targetId, media.getRealPath());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Empty because results come through the forResult listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
