/*
 * Holds the contact list reply. Each DataBean has fields for a friend (friendId, friendIcon) and
 * for a group (groupId, groupName, listUser of UserBean), plus a display name, a convenient flag
 * and sortLetters. Setters on these fields let callers build or adjust entries locally.
 */
package cn.selritor.notepad.bean;

import java.util.List;

public class ContactBean extends BaseBean {

    private List<DataBean> data;

    /**
     * No null fallback here, unlike getName.
     */
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String name;
        private String friendId;
        private String friendIcon;
        private String groupName;
        private String groupId;
        /**
         * convenient is an int with a getter and setter; it reads as 0 when absent.
         */
        private int convenient;
        /**
         * sortLetters is plain text with no format check; any grouping or ordering by it is up to
         * the caller.
         */
        private String sortLetters;
        private List<UserBean> listUser;

        /**
         * Only name falls back to ""; the other getters may return null.
         */
        public String getName() { return name == null ? "" : name; }
        public void setName(String name) { this.name = name; }
        public String getFriendId() { return friendId; }
        public void setFriendId(String friendId) { this.friendId = friendId; }
        public String getFriendIcon() { return friendIcon; }
        public void setFriendIcon(String friendIcon) { this.friendIcon = friendIcon; }
        public String getGroupName() { return groupName; }
        public void setGroupName(String groupName) { this.groupName = groupName; }
        /**
         * groupId and listUser have no getters, so they can be set but not read back through this
         * class.
         */
        public void setGroupId(String groupId) { this.groupId = groupId; }
        public int getConvenient() { return convenient; }
        public void setConvenient(int convenient) { this.convenient = convenient; }
        public String getSortLetters() { return sortLetters; }
        public void setSortLetters(String sortLetters) { this.sortLetters = sortLetters; }
        public void setListUser(List<UserBean> listUser) { this.listUser = listUser; }
    }

    /**
     * Shared member record: MessageGroupInfoBean.UserInfoBean also holds a list of it.
     */
    public static class UserBean {
        private String userIcon;
        private String userName;

        public String getUserIcon() { return userIcon; }
        public void setUserIcon(String userIcon) { this.userIcon = userIcon; }
        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
    }
}
