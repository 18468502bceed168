/*
 * Envelope whose data stays untyped; callers must cast it themselves.
 */
package cn.selritor.notepad.bean;

public class BaseObjectBean extends BaseBean {
    private Object data;

    public Object getData() {
        return data;
    }
}
