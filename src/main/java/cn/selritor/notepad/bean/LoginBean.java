/*
 * Holds the login reply: data carries the user's id, team, profile, role, a rongToken string,
 * three time limits, groups and VIP info. Only getters exist.
 */
package cn.selritor.notepad.bean;

import java.util.List;

public class LoginBean extends BaseBean {
    private Data data;

    /**
     * Returns the field as is; it may be null.
     */
    public Data getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String teamId;
        private String name;
        private String userIcon;
        private String gender;
        private String userPhone;
        /**
         * role is an int with no named values here; a missing role reads as 0.
         */
        private int role;
        private String rongToken;
        /** 试用截至时间 */
        private long activationTime;
        /** 购买到期时间，未购买为0 */
        private long trialTime;
        /**
         * expiredTime and the two fields above it are longs that default to 0 when absent, and
         * this class does not fix their unit.
         */
        private long expiredTime;
        /**
         * userGroups and vip have no null fallback, so check them before use.
         */
        private List<UserGroupBean> userGroups;
        private VipBean vip;

        public String getId() {
            return id;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getName() {
            return name;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getGender() {
            return gender;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public int getRole() {
            return role;
        }

        public String getRongToken() {
            return rongToken;
        }

        public long getActivationTime() {
            return activationTime;
        }

        public long getTrialTime() {
            return trialTime;
        }

        public long getExpiredTime() {
            return expiredTime;
        }

        public List<UserGroupBean> getUserGroups() {
            return userGroups;
        }

        public VipBean getVip() {
            return vip;
        }
    }
}
