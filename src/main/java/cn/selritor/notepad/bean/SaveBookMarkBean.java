/*
 * Reply holder whose only own value is a boolean data flag, false unless set.
 */
package cn.selritor.notepad.bean;

public class SaveBookMarkBean extends BaseBean {
    public boolean isData() {
        return data;
    }

    private boolean data;

}
