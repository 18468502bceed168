/*
 * Holds a reset-password reply: an int code and a data string that reads "" when null.
 */
package cn.selritor.notepad.bean;

public class ResetPassWordBean {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data == null ? "" : data;
    }
}
