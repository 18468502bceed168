/*
 * Unread count reply; data is an Integer that can be null, so unboxing it needs a check.
 */
package cn.selritor.notepad.bean;

public class ContactUnReadBean extends BaseBean {
    /** 未读条数 */
    private Integer data;

    public Integer getData() {
        return data;
    }
}
