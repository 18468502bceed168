/*
 * Reply wrapper whose data is a single team, as a UserGroupBean.
 */
package cn.selritor.notepad.bean;

public class ServerUserGroupBean extends BaseBean {
    private UserGroupBean data;

    public UserGroupBean getData() {
        return data;
    }
}
