/*
 * Request body naming chat targets to look up. Each DataBean pairs an id with a type, and only
 * setters exist.
 */
package cn.selritor.notepad.bean;

import java.util.List;

public class MessageGroupIdBean {
    /**
     * The list is stored as given, not copied.
     */
    private List<DataBean> userIds;

    public void setUserIds(List<DataBean> userIds) {
        this.userIds = userIds;
    }

    public static class DataBean {
        private String id;
        /** 1 用户，2 群组，3 团队内用户（id 为 用户id_团队id） */
        private String type;

        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
