/*
 * Holds a group's id, name, private and team markers, and an isIn flag. getData may return null,
 * while getId and getGroupName give "" for null.
 */
package cn.selritor.notepad.bean;

public class JoinTeamGetGroupInfoBean extends BaseBean{
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean{
        private String id;
        private String groupName;
        private String isPrivate;
        private String isTeam;
        private boolean isIn;

        public String getId() {
            return id==null?"":id;
        }

        public String getGroupName() {
            return groupName==null?"":groupName;
        }

        public boolean isIn() {
            return isIn;
        }

        /**
         * isPrivate and isTeam are strings here, unlike the boolean isTeam in GroupInfoBean, and
         * their setters let callers overwrite them.
         */
        public String getIsPrivate() {
            return isPrivate;
        }

        public void setIsPrivate(String isPrivate) {
            this.isPrivate = isPrivate;
        }

        public String getIsTeam() {
            return isTeam;
        }

        public void setIsTeam(String isTeam) {
            this.isTeam = isTeam;
        }
    }
}
