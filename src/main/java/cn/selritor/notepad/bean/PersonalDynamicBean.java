/*
 * Maps a personal dynamic feed. DataBean holds a user's group, name and icon, a convenient flag,
 * and dated groups of messages; each PublicityMsgListBean keeps day, month and year strings plus a
 * list of MsgListBean entries. Getters replace null Strings with "" and null lists and objects
 * with new empty ones that are not stored, so screens can read nested values without null checks.
 */
package cn.selritor.notepad.bean;

import cn.selritor.notepad.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonalDynamicBean extends BaseBean implements Serializable {

    /**
     * msgIcon : 消息具体内容
     * shrinkIcon : shrinkIcon
     */

    private DataBean data;

    /**
     * A missing data object yields a fresh DataBean whose getters give empty values; it is not
     * kept, so setters called on it are lost.
     */
    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public static class MsgListBean implements Serializable {
        private String msgIcon;
        private String shrinkIcon;
        private Long id;

        public String getMsgIcon() {
            return msgIcon == null ? "" : msgIcon;
        }

        public String getShrinkIcon() {
            return shrinkIcon == null ? "" : shrinkIcon;
        }

        /**
         * Unlike the other getters, this returns the boxed Long unchanged, so it can be null, and
         * unboxing it to long would then throw NullPointerException.
         */
        public Long getId() {
            return id;
        }
    }

    public static class PublicityMsgListBean implements Serializable {
        private List<MsgListBean> msgList;
        private String day;//日
        private String month;//月
        private String year;//年

        public List<MsgListBean> getMsgList() {
            return msgList == null ? new ArrayList<>() : msgList;
        }

        public String getDay() {
            return day == null ? "" : day;
        }

        public String getMonth() {
            return month == null ? "" : month;
        }

        public String getYear() {
            return year == null ? "" : year;
        }
    }

    public static class DataBean implements Serializable {
        /**
         * groupName : 年级组
         * convenient : 1
         * userIcon : userIcon
         * userName : 最炫民族风
         * publicityMsgList : [{"msgList":[{"msgIcon":"消息具体内容","shrinkIcon":"shrinkIcon"}],"day":"28","month":"05","year":"2018"}]
         */

        private String groupName;
        /**
         * Primitive int, so it reads 0 when never set.
         */
        private int convenient;
        private String userIcon;
        private String userName;
        private List<PublicityMsgListBean> publicityMsgList;

        public String getGroupName() {
            return groupName == null ? "" : groupName;
        }

        public int getConvenient() {
            return convenient;
        }

        public String getUserIcon() {
            return userIcon == null ? "" : userIcon;
        }

        /**
         * Passes the stored name through StringUtil.replaceBlank instead of the null check that
         * the other getters use.
         */
        public String getUserName() {
            return StringUtil.replaceBlank(userName);
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<PublicityMsgListBean> getPublicityMsgList() {
            return publicityMsgList == null ? new ArrayList<>() : publicityMsgList;
        }
    }
}
