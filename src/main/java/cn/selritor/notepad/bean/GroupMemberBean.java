/*
 * Lists group members with id, name, icon, group name and an int post. getData gives a new empty
 * list when data is absent. The string getters map null to "", except getName, which relies on
 * StringUtil.replaceBlank.
 */
package cn.selritor.notepad.bean;

import cn.selritor.notepad.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data == null ? new ArrayList<DataBean>() : data;
    }

    public static class DataBean {
        private String friendId;
        private String groupName;
        private String friendIcon;
        private String name;
        private int post;

        public String getFriendId() {
            return friendId == null ? "" : friendId;
        }

        public String getName() {
            return StringUtil.replaceBlank(name);
        }

        public String getGroupName() {
            return groupName == null ? "" : groupName;
        }

        public String getFriendIcon() {
            return friendIcon == null ? "" : friendIcon;
        }

        /**
         * post is returned as stored; no mapping of its values happens here.
         */
        public int getPost() {
            return post;
        }
    }
}
