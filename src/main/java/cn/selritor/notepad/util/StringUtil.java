package cn.selritor.notepad.util;

public class StringUtil {

    /**
     * Removes spaces, tabs and line breaks; null stays null.
     */
    public static String replaceBlank(String str) {
        return str == null ? null : str.replaceAll("\\s", "");
    }

    public static boolean isWebUrl(String url) {
        return url != null && url.matches("(?i)^https?://\\S+");
    }

    /**
     * 8-16 characters of letters, digits and symbols.
     */
    public static boolean checkPassword(String password) {
        return password != null && password.matches("[\\x21-\\x7e]{8,16}");
    }

    public static boolean checkVerfyCode(String code) {
        return code != null && code.matches("\\d{4,6}");
    }

    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
