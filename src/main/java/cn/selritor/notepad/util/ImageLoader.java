/*
 * Wraps Glide loads into image views with different placeholder, cache and sizing options. Each
 * load is guarded by usable(context), so nothing starts for a null, finishing or destroyed
 * Activity. Bitmaps can also be fetched through a callback and saved to the app cache as PNG or
 * JPEG, with a listener told the outcome. Bitmaps also convert to and from Base64 text.
 */
package cn.selritor.notepad.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Glide loading plus saving of bitmaps to files in the app cache.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView view) {
        if (usable(context)) Glide.with(context).load(url).into(view);
    }

    public static void loadImage(Context context, int resId, ImageView view) {
        if (usable(context)) Glide.with(context).load(resId).into(view);
    }

    /**
     * Portrait with the default portrait shown while loading and on failure.
     */
    public static void loadImagePortrait(Context context, String url, ImageView view) {
        if (usable(context)) Glide.with(context).load(url)
                .placeholder(R.drawable.bg_default_portrait).error(R.drawable.bg_default_portrait).into(view);
    }

    /**
     * Keeps showing prev until the new image has loaded, so paging does not flash empty.
     */
    public static void loadImageShowPrev(Context context, String url, Drawable prev, ImageView view) {
        if (usable(context)) Glide.with(context).load(url).placeholder(prev).into(view);
    }

    /**
     * Both the memory and disk caches are bypassed, so a file rewritten at the same path is read
     * fresh instead of being served from an earlier load.
     */
    public static void loadImageWithOutCache(Activity activity, String path, ImageView view) {
        if (usable(activity)) Glide.with(activity).load(path)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(view);
    }

    /**
     * Loads at the image's own size instead of the view's.
     */
    public static void loadImageOverride(Context context, String url, ImageView view) {
        // SIZE_ORIGINAL stops Glide from downsampling to the view's measured size.
        if (usable(context)) Glide.with(context).load(url).override(Target.SIZE_ORIGINAL).into(view);
    }

    /**
     * Delivers the decoded bitmap on the main thread, or null when loading fails.
     */
    public static void getBitmap(Context context, String url, BitmapListener listener) {
        if (!usable(context)) return;
        // A CustomTarget is not bound to a view. onLoadCleared has nothing to release, because
        // this target holds no reference to the resource.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The url is handed back with the bitmap, so a listener shared by several calls
                // can tell the results apart.
                listener.onBitmap(url, resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                HLog.e("ImageLoader.getBitmap failed: " + url);
                listener.onBitmap(url, null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Writes name + ".png" to the app cache on the calling thread, then calls the listener.
     */
    public static void saveBitmap(Bitmap bitmap, String name, saveBitmapListener listener) {
        save(bitmap, name + ".png", Bitmap.CompressFormat.PNG, 100, listener);
    }

    /**
     * As saveBitmap, but as a JPEG of quality 80 for smaller uploads.
     */
    public static void saveBitmapCompress(Bitmap bitmap, String name, saveBitmapListener listener) {
        save(bitmap, name + ".jpg", Bitmap.CompressFormat.JPEG, 80, listener);
    }

    private static void save(Bitmap bitmap, String fileName, Bitmap.CompressFormat format, int quality, saveBitmapListener listener) {
        // The application context lets saving work without an Activity. getExternalCacheDir
        // returns null when external storage is unavailable, hence the fallback to the internal
        // cache.
        Context context = MyApplication.getInstance();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // An existing file with the same name is overwritten, so reusing a name replaces the
        // earlier image.
        File file = new File(dir, fileName);
        boolean ok = false;
        // A null or recycled bitmap is never written and ends in onSaveFailure. A compress call
        // that returns false or throws an IO error also counts as failure.
        if (bitmap != null && !bitmap.isRecycled()) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                ok = bitmap.compress(format, quality, out);
            } catch (Exception e) {
                HLog.e("ImageLoader.save: " + e.getMessage());
            }
        }
        // With a null listener the file is still written, but nobody is told the result.
        if (listener == null) return;
        if (ok) listener.onSaveSuccess(file);
        else listener.onSaveFailure();
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Always JPEG at quality 80, whatever the source, so any transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP keeps the Base64 text on one line with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Null for text that is not Base64 image data.
     */
    public static Bitmap base64ToBitmap(String base64) {
        try {
            // Malformed or null input throws and is caught below. Valid Base64 that is not an
            // image makes decodeByteArray return null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean usable(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public interface saveBitmapListener {
        void onSaveSuccess(File file);

        void onSaveFailure();
    }

    public interface BitmapListener {
        void onBitmap(String url, Bitmap bitmap);
    }
}
