/*
 * Extends BaseBean with a data part that holds the name and id of a created group; each getter
 * here turns null into an empty value.
 */
package cn.selritor.notepad.bean;

public class CreateGroupCatBean extends BaseBean {

    /**
     * code : 1
     * message : 可以创建群组
     * data : {"groupName":"我创建的群组xx","groupId":"jk1j2131231231231"}
     */

    private DataBean data;

    public DataBean getData() {
        // A missing data part yields a fresh empty DataBean, so getData().getGroupId() gives ""
        // instead of throwing.
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {
        /**
         * groupName : 我创建的群组xx
         * groupId : jk1j2131231231231
         */

        private String groupName;
        private String groupId;

        public String getGroupName() {
            return groupName == null ? "" : groupName;
        }

        public String getGroupId() {
            return groupId == null ? "" : groupId;
        }
    }
}
