package cn.selritor.notepad.bean;

/**
 * Server envelope {"code":200,"message":"...","data":...}. Subclasses declare their own data.
 */
public class BaseBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    /** Never null. */
    public String getMessage() {
        return message == null ? "" : message;
    }
}
