/*
 * Parses the comments of a window post as one flat list of read-only rows. Any nesting comes only
 * from parentId, a string compared by value.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

/** Comments of a window post; parentId "0" marks a top-level comment. */
public class WindowDetailCommentBean extends BaseBean {

    private List<DataBean> data;

    /**
     * A missing list gives a new empty ArrayList that is not stored back, so loops need no null
     * check, but additions to that list are lost.
     */
    public List<DataBean> getData() { return data == null ? new ArrayList<>() : data; }

    public static class DataBean {
        private String id;
        private String parentId;
        private String commentName;
        private String commentIcon;
        private String commentContent;
        private String replyName;
        private String replyTime;

        public String getId() { return id; }
        public String getParentId() { return parentId; }
        public String getCommentName() { return commentName; }
        public String getCommentIcon() { return commentIcon; }
        public String getCommentContent() { return commentContent; }
        public String getReplyName() { return replyName; }
        public String getReplyTime() { return replyTime; }
    }
}
