package cn.selritor.notepad.util;

import android.content.Context;
import android.net.Uri;

public class PathUtil {

    /**
     * Absolute path of a shared file, see FileUtil.getFilePathByUri.
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        return FileUtil.getFilePathByUri(context, uri);
    }
}
