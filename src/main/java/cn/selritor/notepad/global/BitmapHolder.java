/*
 * Keeps one bitmap, point array and HMS ML frame in static fields shared process-wide; clear()
 * sets all three back to null.
 */
package cn.selritor.notepad.global;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.Serializable;

public class BitmapHolder implements Serializable {
    public static Bitmap bitmap;
    public static Point[] points;
    public static MLFrame frame;

    public static void clear() {
        bitmap = null;
        points = null;
        frame = null;
    }
}
