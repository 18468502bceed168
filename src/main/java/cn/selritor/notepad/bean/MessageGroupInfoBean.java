/*
 * Maps each requested id to a DataBean with a display name, an icon and an optional UserInfoBean
 * holding a member count and members. Setters on every DataBean field let entries be built or
 * changed locally. MessageTeamBean stores the same DataBean type in its map.
 */
package cn.selritor.notepad.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageGroupInfoBean extends BaseBean {
    /** key 为请求的 id */
    private Map<String, DataBean> data;

    public Map<String, DataBean> getData() {
        // A missing map gives a fresh empty HashMap that is not stored, so anything put into it is
        // lost.
        return data == null ? new HashMap<>() : data;
    }

    public static class DataBean {
        private String name;
        private String userIcon;
        private UserInfoBean userInfo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }
    }

    public static class UserInfoBean {
        /** 群成员人数 */
        private Integer msgNum;
        /**
         * userList has a setter but no getter, so it can be filled but not read back through this
         * class.
         */
        private List<ContactBean.UserBean> userList;

        public Integer getMsgNum() {
            return msgNum;
        }

        public void setMsgNum(Integer msgNum) {
            this.msgNum = msgNum;
        }

        public void setUserList(List<ContactBean.UserBean> userList) {
            this.userList = userList;
        }
    }
}
