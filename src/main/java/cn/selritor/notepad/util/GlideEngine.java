/*
 * Gives PictureSelector a single shared image engine built on Glide. Each load, pause or resume
 * call first checks usable(context). Nothing happens when the context is null or is an Activity
 * that is finishing or destroyed, because Glide refuses to start requests for a destroyed
 * Activity.
 */
package cn.selritor.notepad.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector image engine backed by Glide.
 */
public class GlideEngine implements ImageEngine {
    /**
     * The constructor is private, so createGlideEngine always returns this one object.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (usable(context)) Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (usable(context)) Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        // Album covers are decoded as bitmaps at a fixed 180x180 and centre-cropped, so every
        // cover tile is filled whatever the source aspect ratio.
        if (usable(context)) Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid thumbnails use the same idea at 200x200, without forcing a bitmap decode.
        if (usable(context)) Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (usable(context)) Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (usable(context)) Glide.with(context).resumeRequests();
    }

    /**
     * A non-Activity context, such as the application, always counts as usable.
     */
    private static boolean usable(Context context) {
        return context != null && !(context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()));
    }
}
