// Stand-in for the RongCloud push SDK (not served by any registry): only the members this app calls. No vendor push here.
package io.rong.push;

public enum PushType { RONG, HUAWEI, XIAOMI, OPPO, VIVO }
