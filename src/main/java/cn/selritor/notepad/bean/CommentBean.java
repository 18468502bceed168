/*
 * Holds comment tasks from the server. Each DataBean is Serializable, and isRead is its only field
 * with a setter, so a screen can mark an entry read in place.
 */
package cn.selritor.notepad.bean;

import java.io.Serializable;
import java.util.List;

/** Comment tasks; isRead 0 means unread; type 1 waits for a comment, 2 is commented. */
public class CommentBean extends BaseBean {

    private List<DataBean> data;

    /**
     * Returns the field directly; it may be null.
     */
    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        private int taskId;
        private int isRead;
        private int type;
        /**
         * currentPage and totalPage are ints that default to 0, and no check keeps currentPage
         * within totalPage.
         */
        private int currentPage;
        private int totalPage;
        private String userName;
        private String userIcon;
        private String groupName;
        private String submitTime;

        public int getTaskId() { return taskId; }
        public int getIsRead() { return isRead; }
        public void setIsRead(int isRead) { this.isRead = isRead; }
        public int getType() { return type; }
        public int getCurrentPage() { return currentPage; }
        public int getTotalPage() { return totalPage; }
        /**
         * Only userName has a "" fallback; the icon, group name and submit time may be null.
         */
        public String getUserName() { return userName == null ? "" : userName; }
        public String getUserIcon() { return userIcon; }
        public String getGroupName() { return groupName; }
        public String getSubmitTime() { return submitTime; }
    }
}
