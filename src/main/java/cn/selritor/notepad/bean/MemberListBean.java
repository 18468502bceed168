/*
 * Lists the members of a group, each with an id, a name, an icon and an int post.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

/** Members of a group; post 1 and 2 are managers. */
public class MemberListBean extends BaseBean {

    private List<DataBean> data;

    /**
     * Null data gives a fresh empty list that is not stored.
     */
    public List<DataBean> getData() { return data == null ? new ArrayList<>() : data; }

    public static class DataBean {
        private String friendId;
        private String name;
        private String friendIcon;
        /**
         * post is an int, so a missing value reads as 0, which is neither manager value.
         */
        private int post;

        public String getFriendId() { return friendId; }
        public String getName() { return name == null ? "" : name; }
        public String getFriendIcon() { return friendIcon; }
        public int getPost() { return post; }
    }
}
