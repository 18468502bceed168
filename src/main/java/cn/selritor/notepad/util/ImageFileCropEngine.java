/*
 * Runs the crop off the main thread and hands the result back on the main looper through the
 * fragment's onActivityResult. crop opens the source three times: once for the bounds, once for a
 * sampled decode, and once for the EXIF rotation. It then writes the centred, scaled, upright
 * square to the destination. Any exception is turned into Crop.RESULT_CROP_ERROR with the
 * exception attached.
 */
package cn.selritor.notepad.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * PictureSelector crop engine without a crop screen: the picture is turned upright, cut to its
 * centred square, scaled to at most MAX_SIZE and written as a JPEG to the destination uri. The
 * result goes back through the fragment's onActivityResult, where PictureSelector reads the
 * output uri as the cut path.
 */
public class ImageFileCropEngine implements CropFileEngine {
    private static final int MAX_SIZE = 800;

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        // The resolver is taken here, on the calling thread, because requireContext throws once
        // the fragment is detached, and that could happen before the worker thread runs.
        ContentResolver resolver = fragment.requireContext().getContentResolver();
        new Thread(() -> {
            Intent data = new Intent();
            int resultCode;
            try {
                int size = crop(resolver, srcUri, destinationUri);
                // Width and height are both the square's side and the aspect ratio is 1, matching
                // the square that crop writes.
                data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri)
                        .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size)
                        .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size)
                        .putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f);
                resultCode = Activity.RESULT_OK;
            } catch (Exception e) {
                HLog.e("ImageFileCropEngine: " + e.getMessage());
                data.putExtra(Crop.EXTRA_ERROR, e);
                resultCode = Crop.RESULT_CROP_ERROR;
            }
            // Copied into a final local so the posted lambda can capture it.
            int code = resultCode;
            new Handler(Looper.getMainLooper()).post(() -> {
                // If the fragment was removed while cropping ran, the result is dropped.
                if (fragment.isAdded()) fragment.onActivityResult(requestCode, code, data);
            });
        }).start();
    }

    private static int crop(ContentResolver resolver, Uri src, Uri dest) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, so the full picture is not decoded just to
        // size it.
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(src)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int side = Math.min(options.outWidth, options.outHeight);
        // BitmapFactory reports -1 bounds when the stream is not a decodable image, and that case
        // ends here as a crop error.
        if (side <= 0) throw new IllegalArgumentException("not an image: " + src);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= MAX_SIZE) options.inSampleSize *= 2;
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(src)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        int degrees;
        // EXIF rotation is read from a fresh stream, because BitmapFactory ignores orientation.
        try (InputStream in = resolver.openInputStream(src)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        }
        // The side is recomputed from the decoded bitmap, because sampling changes the dimensions.
        side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        // Scaling only shrinks. A side of 1500 gives 800/1500 ≈ 0.533 and an 800 px square, while
        // a side under 800 keeps scale 1.
        float scale = Math.min(1f, (float) MAX_SIZE / side);
        matrix.postScale(scale, scale);
        matrix.postRotate(degrees);
        // The centred square is cut from the unrotated bitmap, and the matrix scales and rotates
        // it in the same step. A square stays square under 90 or 270 degrees, so the returned
        // width is also the height.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side, matrix, true);
        try (OutputStream out = resolver.openOutputStream(dest)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return square.getWidth();
    }
}
