/*
 * Builds the plugin list for the chat input panel. It starts from the default list and removes the
 * library's file, image, audio and video plugins. It then appends the app's own plugins according
 * to the signed-in user's role: camera, picture, photo search, picture edit, draw and audio call,
 * skipping the entries the role may not use.
 */
package cn.selritor.notepad.plugin;

import cn.selritor.notepad.data.UserManager;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.FilePlugin;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

public class MyExtensionConfig extends DefaultExtensionConfig {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType,String targetId) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType,targetId);
        // Removing through the ListIterator avoids the ConcurrentModificationException that
        // removing from the list inside a for-each loop would throw; the list from super is
        // modified in place.
        ListIterator<IPluginModule> iterator = pluginModules.listIterator();
        while (iterator.hasNext()){
            IPluginModule iPluginModule = iterator.next();
            if (iPluginModule instanceof FilePlugin || iPluginModule instanceof ImagePlugin || iPluginModule instanceof AudioPlugin || iPluginModule instanceof VideoPlugin){
                iterator.remove();
            }
        }
        //为学生隐藏拍照权限
        if (!UserManager.isStudent()){
            pluginModules.add(new CameraPlugin());
        }

        // Everyone gets the picture entry.
        pluginModules.add(new PicturePlugin());

        //添加拍照搜题插件
        if (UserManager.isTeacher()){
            // Only teachers get photo search.
            pluginModules.add(new PhotoSearchPlugin());
        }
        //为学生隐藏编辑图片权限
        if (!UserManager.isStudent()){
            pluginModules.add(new PictureEditPlugin());
        }

        // Everyone gets the draw entry.
        pluginModules.add(new DrawPlugin());
        //添加语音通话插件
        if (UserManager.isTeacher()){
            pluginModules.add(new AudioCallPlugin());
        }

        return pluginModules;
    }
}
