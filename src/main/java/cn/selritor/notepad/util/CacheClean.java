/*
 * Measures and empties the app's internal and external cache folders. Size is a recursive sum of
 * file lengths, shown in units of 1024. Clearing removes everything inside each folder but keeps
 * the folders themselves.
 */
package cn.selritor.notepad.util;

import android.content.Context;

import cn.selritor.notepad.application.MyApplication;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class CacheClean {
    private static final CacheClean INSTANCE = new CacheClean();

    public static CacheClean getInstance() {
        return INSTANCE;
    }

    public String getCacheSize() {
        Context context = MyApplication.getInstance();
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // For example, 1536 bytes give "1.50KB" and 3145728 bytes give "3.00MB"; Locale.CHINA
        // fixes the decimal separator as a dot.
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.CHINA, "%.2fKB", size / 1024f);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.CHINA, "%.2fMB", size / 1024f / 1024f);
        return String.format(Locale.CHINA, "%.2fGB", size / 1024f / 1024f / 1024f);
    }

    public void deleteCache() {
        Context context = MyApplication.getInstance();
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long size(File file) {
        // getExternalCacheDir may return null when external storage is unavailable, and that
        // counts as 0.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += size(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Directories are emptied first because File.delete fails on a non-empty directory.
            if (child.isDirectory()) deleteContents(child);
            // The delete result is ignored, so a file that cannot be removed stays without notice.
            child.delete();
        }
    }
}
