/*
 * An HttpResponse2 whose Data is one string, null when absent.
 */
package cn.selritor.notepad.bean;

public class HttpResponse2String extends HttpResponse2 {
    private String Data;

    public String getData() {
        return Data;
    }
}
