/*
 * Builds a camera screen in code, with a back button and an album button, and scans for a QR code.
 * The camera starts only once the CAMERA permission comes through the PermissionListener. Frames
 * then go to analyze on one background thread, and the first decoded text is handed to finishWith
 * on the UI thread. An album pick comes back through onActivityResult, is downscaled and decoded
 * with QRCodeHelper, and also ends in finishWith. The volatile done flag, set only in finishWith,
 * turns later frames and picks into no-ops, so one result is returned.
 */
package cn.selritor.notepad.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;
import androidx.camera.view.CameraController;
import androidx.camera.view.LifecycleCameraController;
import androidx.camera.view.PreviewView;

import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.QRCodeHelper;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫一扫: reads a QR code from the camera or from an album picture and returns its text as the
 * "SCAN_RESULT" extra (RESULT_OK).
 */
public class ScanActivity extends BasePermissionActivity {
    /**
     * Request code of the album picker; onActivityResult ignores any other code.
     */
    private static final int REQUEST_ALBUM = 1;

    /**
     * A single thread means frames are analysed one at a time; it is shut down in onDestroy.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private LifecycleCameraController controller;
    /**
     * Written on the UI thread in finishWith and read on the analyzer thread, hence volatile.
     */
    private volatile boolean done;

    public static void startActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ScanActivity.class), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        PreviewView preview = new PreviewView(this);
        root.addView(preview);
        // -2 is WRAP_CONTENT for both sides, and the gravity pins the button to its edge of the
        // preview.
        root.addView(button("返回", v -> finish()), new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        root.addView(button("相册", v -> startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), REQUEST_ALBUM)),
                new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        setPermissionList(new PermissionListener() {
            @Override
            public void onAllow(int requestCode) {
                // The controller is created only after permission, so it stays null if the camera
                // was refused; onDestroy checks for that.
                controller = new LifecycleCameraController(ScanActivity.this);
                // Image analysis is the only use case enabled here; no pictures are captured.
                controller.setEnabledUseCases(CameraController.IMAGE_ANALYSIS);
                controller.setImageAnalysisAnalyzer(executor, image -> analyze(image));
                preview.setController(controller);
                controller.bindToLifecycle(ScanActivity.this);
            }

            @Override
            public void onRefuse(int requestCode) {
                ToastUtil.showToast("没有相机权限，可从相册选择二维码图片");
            }

            @Override
            public void onRefuseAndDoNotAsk(int requestCode) {
                // A permanent refusal is handled like a plain one, leaving the album as the only
                // way to scan.
                onRefuse(requestCode);
            }
        });
        requestPermission(new String[]{Manifest.permission.CAMERA}, 0);
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView tv = new TextView(this);
        int p = WindowUtil.dp2px(this, 16);
        tv.setPadding(p, p, p, p);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(18);
        tv.setOnClickListener(listener);
        return tv;
    }

    /** Decodes the luminance plane of a camera frame; runs on the executor. */
    private void analyze(ImageProxy image) {
        try {
            if (done) return;
            // Plane 0 holds the luminance of the YUV frame, which is all the QR reader needs.
            ImageProxy.PlaneProxy plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            int stride = plane.getRowStride();
            // Rows are copied with their stride, which can be wider than the image. The source is
            // therefore told the data width is the stride, and it crops to the real width.
            // Example: a 640-pixel-wide frame with stride 704 and height 480 gives a 337920-byte
            // array read as 704-wide rows and cropped to 640.
            byte[] data = new byte[stride * image.getHeight()];
            // The buffer can hold fewer bytes than stride × height, so the copy stops at what
            // remains and the rest of the array stays zero.
            buffer.get(data, 0, Math.min(buffer.remaining(), data.length));
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, stride, image.getHeight(),
                    0, 0, image.getWidth(), image.getHeight(), false);
            // decode throws when no code is found; the catch treats that as an empty frame, and
            // the next frame tries again.
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            runOnUiThread(() -> finishWith(text));
        } catch (Exception ignore) {
            // no code in this frame
        } finally {
            // Each frame must be closed before the camera delivers the next one; finally runs even
            // after the early return or an exception.
            image.close();
        }
    }

    private void finishWith(String text) {
        // Both the analyzer and the album path can reach this method, and the check lets only the
        // first call set a result.
        if (done || isFinishing()) return;
        done = true;
        setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing URI returns quietly and leaves the camera scan running.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        // loadBitmap returns null on failure; a null text for any reason keeps the screen open
        // with a toast, so the user can try again.
        String text = QRCodeHelper.decode(loadBitmap(data.getData()));
        if (text == null) {
            ToastUtil.showToast("识别二维码失败");
        } else {
            finishWith(text);
        }
    }

    /** The picture scaled down so that its longer side is at most 2048 pixels. */
    private Bitmap loadBitmap(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the picture size, without allocating pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // sample doubles until the longer side fits. Example: a 4000×3000 picture stops at 2
            // (2000 ≤ 2048), while an 8000-pixel side needs 4.
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > 2048) sample *= 2;
            // A fresh Options turns bounds-only decoding off, and the stream is reopened because
            // the first one was consumed.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            HLog.e("ScanActivity: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // The analyzer is cleared first so the camera stops handing frames to the executor before
        // it is shut down.
        if (controller != null) controller.clearImageAnalysisAnalyzer();
        executor.shutdown();
        super.onDestroy();
    }
}
