package cn.selritor.notepad.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * Reads a QR code in a chat image. The text goes to the activity as a scan result (request 1010,
 * extra SCAN_RESULT), the same way a result of ScanActivity arrives.
 */
public class QRCodeHelper {

    public static void recognizerQRCode(Context context, Bitmap bitmap) {
        String text = decode(bitmap);
        if (text == null) {
            Toast.makeText(context, "识别二维码失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (context instanceof Activity) {
            try {
                Intent data = new Intent().putExtra("SCAN_RESULT", text);
                ((Activity) context).createPendingResult(1010, data, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)
                        .send(Activity.RESULT_OK);
                return;
            } catch (Exception e) {
                HLog.e("QRCodeHelper: " + e);
            }
        }
        ToastUtil.showToast(text);
    }

    /** The text of the QR code in the bitmap, or null when there is none. */
    public static String decode(Bitmap bitmap) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
