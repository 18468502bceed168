/*
 * Lists teams as pairs of id and group name.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

public class MyCreateJoinTeamBean extends BaseBean {

    private List<DataBean> data;

    /**
     * Null data gives a fresh empty list that is not kept in the field.
     */
    public List<DataBean> getData() { return data == null ? new ArrayList<>() : data; }

    public static class DataBean {
        private String id;
        private String groupName;

        public String getId() { return id; }
        public String getGroupName() { return groupName; }
    }
}
