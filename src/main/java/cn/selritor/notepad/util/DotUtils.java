package cn.selritor.notepad.util;

public class DotUtils {

    /**
     * Joins a pen coordinate's integer part and its hundredths, e.g. 12 and 34 give 12.34.
     */
    public static float joiningTogether(int integer, int decimal) {
        return integer + decimal / 100f;
    }
}
