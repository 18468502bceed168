/*
 * An HttpResponse whose lower-case data is one string, null when absent.
 */
package cn.selritor.notepad.bean;

public class HttpResponseString extends HttpResponse {
    private String data;

    public String getData() {
        return data;
    }
}
