/*
 * Turns a file or content Uri into a path that File APIs can open. It tries the cheaper routes
 * first and falls back to copying the content into the app cache. Each step returns as soon as it
 * finds a readable path.
 */
package cn.selritor.notepad.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * A readable file path for the uri. A file uri gives its path, a primary-storage document its
     * real path, a content uri the _data column when that file is readable; otherwise the content
     * is copied to the cache under its display name and that copy's path is returned. Null on
     * failure.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) return null;
        // A file Uri's path is returned without checking that it can be read.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        // Any scheme other than file or content gives null.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) return null;
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.externalstorage.documents".equals(uri.getAuthority())) {
            // A document id such as "primary:Download/a.pdf" splits into the volume and the
            // relative path, which is resolved against the external storage root.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            File file = new File(Environment.getExternalStorageDirectory(), split.length > 1 ? split[1] : "");
            // Only the primary volume is resolved here; other volumes, or unreadable files, fall
            // through to the _data query.
            if ("primary".equalsIgnoreCase(split[0]) && file.canRead()) return file.getPath();
        }
        // The _data column may be missing or point to an unreadable file, in which case the
        // content is copied instead.
        String data = query(context, uri, MediaStore.MediaColumns.DATA);
        if (data != null && new File(data).canRead()) return data;
        return copyToCache(context, uri);
    }

    private static String query(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            // A null cursor, an empty result or any exception all yield null.
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (Exception ignored) {
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = query(context, uri, OpenableColumns.DISPLAY_NAME);
        // If the provider gives no display name, the current time in milliseconds is used as the
        // file name.
        if (name == null) name = String.valueOf(System.currentTimeMillis());
        File dir = new File(context.getCacheDir(), "uri");
        dir.mkdirs();
        // getName strips any directory part of the display name, so the copy lands directly in
        // cache/uri.
        File file = new File(dir, new File(name).getName());
        // A copy with the same name overwrites an earlier one in cache/uri.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // The content is copied in 8 KB chunks until read returns -1.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
            return file.getPath();
        } catch (Exception e) {
            // Any failure is logged and gives null to the caller.
            HLog.e("FileUtil.copyToCache: " + e.getMessage());
            return null;
        }
    }
}
