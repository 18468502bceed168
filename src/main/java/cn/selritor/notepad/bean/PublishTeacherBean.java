/*
 * Maps a list of teacher groups. DataBean holds two lists of GroupUserBean, and each GroupUserBean
 * can hold further GroupUserBean members, so groups can nest to any depth. getData, the list
 * getters and most String getters return empty values in place of null, but getId and getTitle
 * return the raw fields.
 */
package cn.selritor.notepad.bean;

import cn.selritor.notepad.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PublishTeacherBean extends BaseBean {

    /**
     * Public, so it can be read directly and can be null; getData instead returns a new empty
     * DataBean that is not stored.
     */
    public DataBean data;

    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {
        private List<GroupUserBean> groupUsers;
        private List<GroupUserBean> groups;

        public List<GroupUserBean> getGroups() {
            return groups == null ? new ArrayList<>() : groups;
        }

        public List<GroupUserBean> getGroupUsers() {
            return groupUsers == null ? new ArrayList<>() : groupUsers;
        }
    }

    public static class GroupUserBean {

        private String id;
        private String title;
        private int isSubmit;//是否工作计划提交；1：已提交；0：未提交
        private String groupIcon;
        private String groupId;
        private String groupName;
        /**
         * Members use the same type as the group, so a member can itself have members.
         */
        private List<GroupUserBean> member;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setIsSubmit(int isSubmit) {
            this.isSubmit = isSubmit;
        }

        /**
         * Passes groupName through StringUtil.replaceBlank rather than the null-to-empty check
         * used for groupId and groupIcon.
         */
        public String getGroupName() {
            return StringUtil.replaceBlank(groupName);
        }

        public String getGroupId() {
            return groupId == null ? "" : groupId;
        }

        public List<GroupUserBean> getMember() {
            return member == null ? new ArrayList<>() : member;
        }

        public int getIsSubmit() {
            return isSubmit;
        }

        public String getGroupIcon() {
            return groupIcon == null ? "" : groupIcon;
        }
    }
}
