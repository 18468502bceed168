/*
 * Extends BaseBean with a data part that holds a created team's group id, name and icon, each read
 * back as "" when absent.
 */
package cn.selritor.notepad.bean;

public class CreateTeamBean extends BaseBean {

    /**
     * code : 1
     */

    private DataBean data;

    public DataBean getData() {
        // When data is null, each call builds a new DataBean, so repeated calls return separate
        // empty objects rather than one shared instance.
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {
        /**
         * groupId : 123
         * groupName : test
         */

        private String groupId;
        private String groupName;
        /**
         * Not in the sample above; like the other two fields, it reads as "" when the reply omits
         * it.
         */
        private String groupIcon;

        public String getGroupId() {
            return groupId == null ? "" : groupId;
        }

        public String getGroupName() {
            return groupName == null ? "" : groupName;
        }

        public String getGroupIcon() {
            return groupIcon == null ? "" : groupIcon;
        }
    }
}
