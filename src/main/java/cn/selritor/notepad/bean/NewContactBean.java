/*
 * Holds incoming friend and group requests. Each DataBean is read-only except isAgree, which can
 * be updated in place, for example from 0 to 1 once a request is accepted.
 */
package cn.selritor.notepad.bean;

import java.util.List;

/**
 * Friend and group requests. inviteesType 0: invited into a group, 1: applies to join a group,
 * otherwise a friend request. isAgree 0: open, 1: agreed, 2: refused, 3: expired.
 */
public class NewContactBean extends BaseBean {

    private List<DataBean> data;

    /**
     * No null fallback for the list.
     */
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String inviteesId;
        private String inviteesName;
        private String inviteesIcon;
        private String inviteesGroupName;
        /**
         * inviteesType and isAgree are ints, so missing values read as 0, which means a group
         * invitation and an open request.
         */
        private int inviteesType;
        private String phone;
        private String applyExplain;
        private int isAgree;

        public int getId() { return id; }
        public String getInviteesId() { return inviteesId; }
        /**
         * Name, phone and applyExplain fall back to ""; the ids, icon and group name may be null.
         */
        public String getInviteesName() { return inviteesName == null ? "" : inviteesName; }
        public String getInviteesIcon() { return inviteesIcon; }
        public String getInviteesGroupName() { return inviteesGroupName; }
        public int getInviteesType() { return inviteesType; }
        public String getPhone() { return phone == null ? "" : phone; }
        public String getApplyExplain() { return applyExplain == null ? "" : applyExplain; }
        public int getIsAgree() { return isAgree; }
        public void setIsAgree(int isAgree) { this.isAgree = isAgree; }
    }
}
