/*
 * Each parser trims and then parses. Any exception, including the one from trimming null, gives
 * zero, so a real 0 cannot be told apart from bad input.
 */
package cn.selritor.notepad.util;

/**
 * Lenient number parsing: null, empty or malformed text gives 0.
 */
public class NumberUtil {

    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static float parseFloat(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    public static boolean isInteger(String s) {
        return s != null && s.matches("-?\\d+");
    }

    public static boolean isNumeric(String s) {
        // Accepts an optional minus sign, digits and an optional fraction: "-3.25" passes, while
        // ".5", "1." and "+1" do not. Neither check looks at range, so isInteger can accept text
        // that parseInt turns into 0.
        return s != null && s.matches("-?\\d+(\\.\\d+)?");
    }
}
