// Stand-in for Umeng share (com.umeng.socialize, not served by any registry): only the members this app calls.
package com.umeng.socialize;

/** App keys and the FileProvider authority that shared files are handed out through. */
public class PlatformConfig {
    static String weixinId, weixinSecret, fileProvider;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setWXFileProvider(String authority) {
        fileProvider = authority;
    }
}
