// The start's camera behind CameraX (part of the start, no part of the app): Robolectric has no camera, so CameraX's
// controller never opens one; this one sees the picture the launcher's "camera" command gives. A capture to a file gets
// it as a JPEG, an in-memory capture as a JPEG image, an image analyzer as a YUV frame of its grey levels; a capture
// asked for before any picture was given waits for one.
package start;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.net.Uri;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.view.CameraController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

@Implements(value = CameraController.class, isInAndroidSdk = false)
public class ShadowCamera {
    /** The picture in front of the camera, none before the first "camera" command. */
    private static File scene;
    private static final List<Runnable> waiting = new ArrayList<>();
    private static final Map<CameraController, Runnable> analyzers = new WeakHashMap<>();

    @RealObject
    private CameraController controller;

    /** The camera now sees this picture: waiting captures take it, and each analyzer gets a frame of it. */
    static void see(File picture) {
        scene = picture;
        List<Runnable> now = new ArrayList<>(waiting);
        waiting.clear();
        now.forEach(Runnable::run);
        new ArrayList<>(analyzers.values()).forEach(Runnable::run);
    }

    @Implementation
    protected void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
        shoot(() -> {
            try (OutputStream o = new FileOutputStream(options.getFile())) {
                o.write(jpeg());
            } catch (IOException e) {
                executor.execute(() -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_FILE_IO, e.getMessage(), e)));
                return;
            }
            executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(options.getFile()))));
        });
    }

    @Implementation
    protected void takePicture(Executor executor, ImageCapture.OnImageCapturedCallback callback) {
        shoot(() -> {
            Bitmap b = BitmapFactory.decodeFile(scene.getPath());
            executor.execute(() -> callback.onCaptureSuccess(new Frame(ImageFormat.JPEG, b.getWidth(), b.getHeight(), new Plane(ByteBuffer.wrap(jpeg()), 0, 0))));
        });
    }

    @Implementation
    protected void setImageAnalysisAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        Runnable frame = () -> {
            Bitmap b = BitmapFactory.decodeFile(scene.getPath());
            int w = b.getWidth(), h = b.getHeight();
            int[] argb = new int[w * h];
            b.getPixels(argb, 0, w, 0, 0, w, h);
            byte[] y = new byte[w * h], chroma = new byte[(w / 2) * (h / 2)];
            for (int i = 0; i < argb.length; i++) {
                int c = argb[i];
                y[i] = (byte) ((299 * (c >> 16 & 0xff) + 587 * (c >> 8 & 0xff) + 114 * (c & 0xff)) / 1000);
            }
            java.util.Arrays.fill(chroma, (byte) 128);
            Frame f = new Frame(ImageFormat.YUV_420_888, w, h, new Plane(ByteBuffer.wrap(y), w, 1),
                    new Plane(ByteBuffer.wrap(chroma.clone()), w / 2, 1), new Plane(ByteBuffer.wrap(chroma), w / 2, 1));
            executor.execute(() -> analyzer.analyze(f));
        };
        analyzers.put(controller, frame);
        // Unlike CameraX, which streams frames for as long as the camera is bound, this stub gives
        // an analyzer one frame now if a picture has already been given, and one more on each
        // later see.
        if (scene != null) frame.run();
    }

    @Implementation
    protected void clearImageAnalysisAnalyzer() {
        analyzers.remove(controller);
    }

    private static void shoot(Runnable capture) {
        if (scene != null) {
            capture.run();
        } else {
            waiting.add(capture);
            System.out.println("[camera] the shutter waits for a picture: camera <file>");
        }
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BitmapFactory.decodeFile(scene.getPath()).compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    private record Plane(ByteBuffer getBuffer, int getRowStride, int getPixelStride) implements ImageProxy.PlaneProxy {
    }

    /** One image from the camera, upright. */
    private static final class Frame implements ImageProxy, ImageInfo {
        private final int format, width, height;
        private final PlaneProxy[] planes;
        private final long timestamp = System.nanoTime();
        private Rect crop;

        Frame(int format, int width, int height, PlaneProxy... planes) {
            this.format = format;
            this.width = width;
            this.height = height;
            this.planes = planes;
            this.crop = new Rect(0, 0, width, height);
        }

        /**
         * Closing does nothing here, whereas a CameraX image frees its buffer on close, and
         * analysis waits for that before it delivers the next frame.
         */
        @Override public void close() {}
        @Override public Rect getCropRect() { return crop; }
        @Override public void setCropRect(Rect rect) { crop = rect != null ? rect : new Rect(0, 0, width, height); }
        @Override public int getFormat() { return format; }
        @Override public int getHeight() { return height; }
        @Override public int getWidth() { return width; }
        @Override public PlaneProxy[] getPlanes() { return planes; }
        @Override public ImageInfo getImageInfo() { return this; }
        @Override public android.media.Image getImage() { return null; }
        @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
        @Override public long getTimestamp() { return timestamp; }
        /**
         * Rotation is always 0 here, whereas a camera reports how far the image must turn to be
         * upright.
         */
        @Override public int getRotationDegrees() { return 0; }
        @Override public void populateExifData(ExifData.Builder builder) {}
    }
}
