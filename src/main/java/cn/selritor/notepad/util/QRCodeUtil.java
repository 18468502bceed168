/*
 * Encodes text into a QR code with ZXing and copies the module matrix into a black-and-white ARGB
 * bitmap.
 */
package cn.selritor.notepad.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {

    /**
     * Black-on-white QR code of at least size pixels square; null for empty content or size.
     */
    public static Bitmap createQRCodeBitmap(String content, int size) {
        if (content == null || content.isEmpty() || size <= 0) return null;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of 1 keeps a one-module white border, so the code fills more of the bitmap.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int w = matrix.getWidth(), h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // The row-major index y*w+x matches the layout createBitmap expects, with a
                    // row stride of w.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            // An encoding failure, such as content too long for a QR code, gives null.
            HLog.e("QRCodeUtil: " + e.getMessage());
            return null;
        }
    }
}
