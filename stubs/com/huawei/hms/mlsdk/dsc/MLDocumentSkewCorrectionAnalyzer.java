// Stand-in for HMS ML Kit document skew correction (not served by any registry): only the members this app calls.
package com.huawei.hms.mlsdk.dsc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;
import java.util.List;

/**
 * Detection proposes the whole image as the document; correction warps the given quadrilateral
 * (left-top, right-top, right-bottom, left-bottom) into an upright rectangle.
 */
public class MLDocumentSkewCorrectionAnalyzer {
    private static final int FAILED = 1;

    public Task<MLDocumentSkewDetectResult> asyncDocumentSkewDetect(MLFrame frame) {
        return new Task<>(() -> {
            Bitmap b = bitmapOf(frame);
            int r = b.getWidth() - 1, bottom = b.getHeight() - 1;
            // This stub does no detection: it always reports the whole image's four corners with
            // code 0, while HMS ML Kit looks for the document's edges in the picture.
            return new MLDocumentSkewDetectResult(0, new Point(0, 0), new Point(r, 0), new Point(r, bottom), new Point(0, bottom));
        });
    }

    public Task<MLDocumentSkewCorrectionResult> asyncDocumentSkewCorrect(MLFrame frame, MLDocumentSkewCorrectionCoordinateInput input) {
        return new Task<>(() -> {
            Bitmap b = bitmapOf(frame);
            List<Point> p = input.getPoints();
            if (p == null || p.size() != 4) return new MLDocumentSkewCorrectionResult(FAILED, null);
            int w = Math.round(Math.max(dist(p.get(0), p.get(1)), dist(p.get(3), p.get(2))));
            int h = Math.round(Math.max(dist(p.get(0), p.get(3)), dist(p.get(1), p.get(2))));
            float[] src = new float[8];
            for (int i = 0; i < 4; i++) {
                src[2 * i] = p.get(i).x;
                src[2 * i + 1] = p.get(i).y;
            }
            Matrix m = new Matrix();
            if (w < 1 || h < 1 || !m.setPolyToPoly(src, 0, new float[]{0, 0, w, 0, w, h, 0, h}, 0, 4)) {
                return new MLDocumentSkewCorrectionResult(FAILED, null);
            }
            Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            new Canvas(out).drawBitmap(b, m, new Paint(Paint.FILTER_BITMAP_FLAG));
            return new MLDocumentSkewCorrectionResult(0, out);
        });
    }

    private static Bitmap bitmapOf(MLFrame frame) {
        if (frame == null || frame.readBitmap() == null || frame.readBitmap().isRecycled()) {
            throw new IllegalArgumentException("The frame holds no image.");
        }
        return frame.readBitmap();
    }

    private static float dist(Point a, Point b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    /**
     * Empty in this stub; in HMS ML Kit, stop releases the analyzer's resources.
     */
    public void stop() throws IOException {
    }
}
