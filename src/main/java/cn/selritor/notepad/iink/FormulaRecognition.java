// Stand-in for the MyScript iink formula recogniser: the engine is not served, so no recognition
// happens here. recognition() always answers null, which the caller reports as a failed recognition.
package cn.selritor.notepad.iink;

import android.content.Context;

import cn.selritor.notepad.util.HLog;

import com.myscript.iink.PointerEvent;

public class FormulaRecognition {
    private static final FormulaRecognition INSTANCE = new FormulaRecognition();

    public static FormulaRecognition getInstance() {
        return INSTANCE;
    }

    /**
     * The strokes as pen events; the answer would be their LaTeX. Without the engine it is null.
     */
    public String recognition(Context context, PointerEvent[] events) {
        HLog.e("formula recognition unavailable, " + (events == null ? 0 : events.length) + " events dropped");
        return null;
    }
}
