/*
 * Reply holder for user profile fields: icon, name, user name, group name and phone.
 */
package cn.selritor.notepad.bean;

import cn.selritor.notepad.util.StringUtil;

public class UserInfoBean extends BaseBean {
    /**
     * Gives a new empty DataBean when data is missing, so callers need no null check.
     */
    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    private DataBean data;

    public static class DataBean {
        /**
         * Icon and group name map null to ""; the two name getters instead route through
         * StringUtil.replaceBlank.
         */
        public String getUserIcon() {
            return userIcon == null ? "" : userIcon;
        }

        private String userIcon;

        /**
         * The stored name goes through StringUtil.replaceBlank on every read, even when it is
         * null.
         */
        public String getName() {
            return StringUtil.replaceBlank(name);
        }

        private String name;

        public String getUserName() {
            return StringUtil.replaceBlank(userName);
        }

        private String userName;

        public String getGroupName() {
            return groupName == null ? "" : groupName;
        }

        /**
         * Returns userPhone unchanged, so it can be null, unlike the other getters here.
         */
        public String getPhone() {
            return userPhone;
        }

        private String groupName;
        private String userPhone;
    }
}
