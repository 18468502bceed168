// The start's stand-in for the device's media store (MediaStore, authority "media"): lists the picture files put in
// the device's gallery (the start's "pick <file>" with no file request pending) and those the app saves, and opens
// them; no part of the app.
package start;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class Gallery extends ContentProvider {
    private static Gallery media;
    private final List<File> files = new ArrayList<>();
    private final List<int[]> sizes = new ArrayList<>();

    /** Puts a picture file in the device's gallery; the media store stands in from the first one on. */
    public static synchronized void add(File file) {
        if (media == null || media.getContext().getApplicationContext() != RuntimeEnvironment.getApplication()) {
            media = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        }
        // Decoded here, on the main thread: the native decoder's first use on another thread may abort the process.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), o);
        synchronized (media.files) {
            media.files.add(file.getAbsoluteFile());
            media.sizes.add(new int[]{Math.max(o.outWidth, 0), Math.max(o.outHeight, 0)});
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private File file(Uri uri) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        synchronized (files) {
            if (id < 1 || id > files.size()) throw new FileNotFoundException(uri.toString());
            return files.get((int) id - 1);
        }
    }

    private static String mime(File f) {
        String type = URLConnection.guessContentTypeFromName(f.getName());
        return type != null ? type : "image/jpeg";
    }

    /** The newest first, a page at a time; one file for an uri with its id. */
    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        if (projection == null) projection = new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};
        MatrixCursor c = new MatrixCursor(projection);
        if (uri.getPathSegments().contains("thumbnails")) return c; // keeps no thumbnails: a reader opens the picture itself
        List<File> all;
        List<int[]> size;
        synchronized (files) {
            all = new ArrayList<>(files);
            size = new ArrayList<>(sizes);
        }
        // "N offset M", as ContentResolver.QUERY_ARG_SQL_LIMIT takes it
        String[] page = (args == null ? "" : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT, "")).split("\\s*offset\\s*");
        int limit = page[0].isBlank() ? Integer.MAX_VALUE : Integer.parseInt(page[0].trim());
        int offset = page.length > 1 ? Integer.parseInt(page[1].trim()) : 0;
        long only = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+") ? ContentUris.parseId(uri) : -1;
        for (int i = all.size() - 1, n = 0; i >= 0; i--) {
            if (only >= 0 && only != i + 1) continue;
            if (n++ < offset) continue;
            if (c.getCount() >= limit) break;
            File f = all.get(i);
            Object[] row = new Object[projection.length];
            for (int k = 0; k < projection.length; k++) {
                row[k] = switch (projection[k]) {
                    case MediaStore.MediaColumns._ID -> i + 1;
                    case MediaStore.MediaColumns.DATA -> f.getPath();
                    case MediaStore.MediaColumns.MIME_TYPE -> mime(f);
                    case MediaStore.MediaColumns.DISPLAY_NAME -> f.getName();
                    case MediaStore.MediaColumns.SIZE -> f.length();
                    case MediaStore.MediaColumns.WIDTH -> size.get(i)[0];
                    case MediaStore.MediaColumns.HEIGHT -> size.get(i)[1];
                    case MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED -> f.lastModified() / 1000;
                    case MediaStore.MediaColumns.BUCKET_ID -> (long) f.getParent().hashCode();
                    case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME -> f.getParentFile().getName();
                    case MediaStore.Files.FileColumns.MEDIA_TYPE -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
                    default -> 0;
                };
            }
            c.addRow(row);
        }
        return c;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return query(uri, projection, (Bundle) null, null);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        try {
            return mime(file(uri));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /** A picture the app saves to the gallery: a new file in the device's public folder it names, written through openFile. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String folder = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        File dir = Environment.getExternalStoragePublicDirectory(folder == null ? Environment.DIRECTORY_PICTURES : folder);
        dir.mkdirs();
        synchronized (files) {
            files.add(new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            sizes.add(new int[]{0, 0});
            return ContentUris.withAppendedId(uri, files.size());
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
