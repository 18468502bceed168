/*
 * Wraps a list of UserGroupBean; getData may return null.
 */
package cn.selritor.notepad.bean;

import java.util.List;

public class MyTeamBean extends BaseBean {
    private List<UserGroupBean> data;

    public List<UserGroupBean> getData() {
        return data;
    }
}
