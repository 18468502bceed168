/*
 * Bitmap helpers: static fields carry bitmaps between screens, and methods read and apply EXIF
 * rotation, capture a view, round corners and save PNGs to the public Pictures folder. Saving goes
 * through MediaStore on Android 10 and later, and through a direct file write plus a media scan
 * before that.
 */
package cn.selritor.notepad.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import cn.selritor.notepad.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class BitmapUtil {
    /** Bitmaps handed from one screen to the next. */
    public static Bitmap mBitmapShared;
    /**
     * Like mBitmapShared, these static fields keep their bitmap in memory until they are replaced
     * or set to null.
     */
    public static Bitmap mBitmapCut;
    public static Bitmap mBitmapDocSkew;
    public static Bitmap mBitmapDraw;

    /**
     * Rotation in degrees stored in the image's EXIF data; 0 when unknown.
     */
    public static int readPictureDegree(String path) {
        try {
            // getRotationDegrees maps the EXIF orientation to 0, 90, 180 or 270; any read failure,
            // such as a missing file, gives 0.
            return new ExifInterface(path).getRotationDegrees();
        } catch (Exception e) {
            return 0;
        }
    }

    public static Bitmap rotatingImageView(int angle, Bitmap bitmap) {
        // A null bitmap or a whole turn (0, 360, -360) returns the same instance, not a copy.
        if (bitmap == null || angle % 360 == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Width and height swap for quarter turns, so 400x300 rotated by 90 becomes 300x400;
        // filtering smooths the result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Draws the view as it is laid out now; null when it has no size yet.
     */
    public static Bitmap screenShot(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Renders the view and its children as they are laid out now.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Copy of the bitmap with round corners of the given x and y radii.
     */
    public static Bitmap fillet(Bitmap bitmap, int rx, int ry) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // The black round rectangle is a mask; with SRC_IN the bitmap keeps only the pixels where
        // the mask is opaque, so the corners turn transparent.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), rx, ry, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /**
     * Saves the bitmap as a PNG in the public Pictures folder, so it shows in the gallery, and
     * toasts tip when it is not empty.
     */
    public static void saveBitmap(Bitmap bitmap, String name, String tip) {
        if (bitmap == null) return;
        Context context = MyApplication.getInstance();
        String fileName = name + ".png";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                // RELATIVE_PATH exists only from Android 10, which is why this branch is gated on
                // Q.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The mkdirs result is ignored because it also returns false when the folder
                // already exists.
                dir.mkdirs();
                File file = new File(dir, fileName);
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                // On older versions, the scan makes the gallery index the new file.
                MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
            }
            // The toast is shown only when no exception was thrown while writing.
            if (!TextUtils.isEmpty(tip)) ToastUtil.showToast(tip);
        } catch (Exception e) {
            // Any failure is logged and not passed on, so callers cannot tell whether the save
            // worked.
            HLog.e("BitmapUtil.saveBitmap: " + e.getMessage());
        }
    }
}
