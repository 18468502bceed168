/*
 * An HttpResponse2 whose Data is one int, 0 when absent.
 */
package cn.selritor.notepad.bean;

public class HttpResponse2Int extends HttpResponse2 {
    private int Data;

    public int getData() {
        return Data;
    }
}
