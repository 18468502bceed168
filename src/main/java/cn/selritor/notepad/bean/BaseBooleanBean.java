/*
 * Envelope whose data is a boolean; missing data reads as false.
 */
package cn.selritor.notepad.bean;

public class BaseBooleanBean extends BaseBean {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
