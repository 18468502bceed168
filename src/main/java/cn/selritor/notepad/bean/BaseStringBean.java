/*
 * Envelope whose data is a single string, null when absent.
 */
package cn.selritor.notepad.bean;

public class BaseStringBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
