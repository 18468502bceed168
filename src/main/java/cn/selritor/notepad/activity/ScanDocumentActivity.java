/*
 * Builds a camera screen in code with a back button and a shutter. The shutter stays disabled
 * until the CAMERA permission is granted and the controller is bound. capture disables it again
 * while a picture is taken, and only a capture error turns it back on. A captured picture is
 * rotated upright and halved, then passed to detect, which runs the skew-detection analyzer and
 * hands the outcome to done.
 */
package cn.selritor.notepad.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.view.CameraController;
import androidx.camera.view.LifecycleCameraController;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import cn.selritor.notepad.global.BitmapHolder;
import cn.selritor.notepad.util.BitmapUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;

import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzer;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzerFactory;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzerSetting;

/**
 * Photographs a document and detects its corners. The half-scale picture, the corners (left-top,
 * right-top, right-bottom, left-bottom) and its frame go back through BitmapHolder with RESULT_OK;
 * leaving without a picture returns RESULT_CANCELED.
 */
public class ScanDocumentActivity extends BasePermissionActivity {
    /**
     * Null until permission is granted; capture is reachable only after that, because the shutter
     * is enabled in onAllow.
     */
    private LifecycleCameraController controller;
    private TextView shutter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set at once so that back, the back button or a camera refusal all end canceled unless
        // done replaces it.
        setResult(RESULT_CANCELED);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        PreviewView preview = new PreviewView(this);
        root.addView(preview);
        root.addView(button("返回", v -> finish()), new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        shutter = button("拍照", v -> capture());
        shutter.setEnabled(false);
        root.addView(shutter, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        setPermissionList(new PermissionListener() {
            @Override
            public void onAllow(int requestCode) {
                controller = new LifecycleCameraController(ScanDocumentActivity.this);
                controller.setEnabledUseCases(CameraController.IMAGE_CAPTURE);
                preview.setController(controller);
                controller.bindToLifecycle(ScanDocumentActivity.this);
                shutter.setEnabled(true);
            }

            @Override
            public void onRefuse(int requestCode) {
                ToastUtil.showToast("没有相机权限");
                // Without the camera the screen has nothing to do, so it closes with the canceled
                // result already set.
                finish();
            }

            @Override
            public void onRefuseAndDoNotAsk(int requestCode) {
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

    private void capture() {
        // Disabled first so another tap cannot start a second capture while this one runs.
        shutter.setEnabled(false);
        // The callback runs on the main executor, so it can touch the views directly.
        controller.takePicture(ContextCompat.getMainExecutor(this), new ImageCapture.OnImageCapturedCallback() {
            @Override
            public void onCaptureSuccess(@NonNull ImageProxy image) {
                Bitmap bitmap;
                try {
                    // The picture is rotated by the frame's reported degrees so it is upright. The
                    // ImageProxy is closed in finally even if conversion throws.
                    bitmap = BitmapUtil.rotatingImageView(image.getImageInfo().getRotationDegrees(), image.toBitmap());
                } finally {
                    image.close();
                }
                Matrix matrix = new Matrix();
                // Halving each side leaves a quarter of the pixels; e.g. 4000×3000 becomes
                // 2000×1500, and that is the picture both the detector and the caller get.
                matrix.setScale(0.5f, 0.5f);
                detect(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                HLog.e("ScanDocumentActivity: " + exception.getMessage());
                ToastUtil.showToast("拍照失败");
                shutter.setEnabled(true);
            }
        });
    }

    /** Corners the detector cannot find default to the whole picture. */
    private void detect(Bitmap bitmap) {
        MLFrame frame = MLFrame.fromBitmap(bitmap);
        MLDocumentSkewCorrectionAnalyzer analyzer = MLDocumentSkewCorrectionAnalyzerFactory.getInstance()
                .getDocumentSkewCorrectionAnalyzer(new MLDocumentSkewCorrectionAnalyzerSetting.Factory().create());
        // r and b are the last pixel indices, so the fallback corners lie on the picture; e.g.
        // 2000×1500 gives (0,0), (1999,0), (1999,1499) and (0,1499).
        int r = bitmap.getWidth() - 1, b = bitmap.getHeight() - 1;
        Point[] whole = {new Point(0, 0), new Point(r, 0), new Point(r, b), new Point(0, b)};
        analyzer.asyncDocumentSkewDetect(frame).addOnSuccessListener(result -> {
            // Each detect creates its own analyzer, so it is stopped in both the success and the
            // failure listener.
            stopAnalyzer(analyzer);
            // A non-zero result code is treated as no document found, and the whole picture is
            // used instead.
            done(bitmap, frame, result.getResultCode() != 0 ? whole : new Point[]{result.getLeftTopPosition(),
                    result.getRightTopPosition(), result.getRightBottomPosition(), result.getLeftBottomPosition()});
        }).addOnFailureListener(e -> {
            stopAnalyzer(analyzer);
            done(bitmap, frame, whole);
        });
    }

    private static void stopAnalyzer(MLDocumentSkewCorrectionAnalyzer analyzer) {
        // A failing stop is only logged, so it never keeps the result from being delivered.
        try {
            analyzer.stop();
        } catch (Exception e) {
            HLog.e("ScanDocumentActivity: " + e.getMessage());
        }
    }

    private void done(Bitmap bitmap, MLFrame frame, Point[] points) {
        // The static fields are filled before setResult and finish, so they are in place when the
        // caller reads them after RESULT_OK.
        BitmapHolder.bitmap = bitmap;
        BitmapHolder.frame = frame;
        BitmapHolder.points = points;
        setResult(RESULT_OK);
        finish();
    }
}
