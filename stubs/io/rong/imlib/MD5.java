// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imlib;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5 {
    /** Hex MD5 of the UTF-8 bytes, lower case when lowerCase is true. */
    public static String encrypt(String text, boolean lowerCase) {
        if (text == null) return null;
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format(lowerCase ? "%02x" : "%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
