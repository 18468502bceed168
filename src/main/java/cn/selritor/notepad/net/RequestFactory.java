/*
 * Hands out the OkHttpRequestManager singleton as the IRequestManager implementation.
 */
package cn.selritor.notepad.net;

public class RequestFactory {

    public static IRequestManager getRequestManager() {
        return OkHttpRequestManager.getInstance();
    }
}
