/*
 * A BaseBean reply whose data is one boolean, false when the reply omits it.
 */
package cn.selritor.notepad.bean;

public class GroupManagerStatusSetBean extends BaseBean{
    private boolean data;

    public boolean isData() {
        return data;
    }
}
