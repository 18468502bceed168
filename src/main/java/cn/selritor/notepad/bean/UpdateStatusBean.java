/*
 * Adds to BaseStringBean an ok flag that is false unless the reply sets it.
 */
package cn.selritor.notepad.bean;

public class UpdateStatusBean extends BaseStringBean {

    public boolean isOk() {
        return ok;
    }

    private boolean ok;

}
