/*
 * Parses one page of a paged list of window posts. DataBean carries the paging numbers current,
 * pages and total together with the records of that page. Each RecordsBean holds the poster's ids
 * and name, icons, an int width and height, and a topping flag. Everything is read-only, and
 * records stays null when absent.
 */
package cn.selritor.notepad.bean;

import java.util.List;

/** One page of window posts. */
public class WindowBean extends BaseBean {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int current;
        private int pages;
        private int total;
        private List<RecordsBean> records;

        public int getCurrent() { return current; }
        public int getPages() { return pages; }
        public int getTotal() { return total; }
        public List<RecordsBean> getRecords() { return records; }
    }

    public static class RecordsBean {
        private int id;
        /**
         * taskId is a string here but an int in WindowDetailBean.DataBean, so moving it between
         * the two needs a conversion.
         */
        private String taskId;
        private String teacherId;
        private String userName;
        private String userIcon;
        private String msgIcon;
        private int width;
        private int height;
        private int isTopping;

        public int getId() { return id; }
        public String getTaskId() { return taskId; }
        public String getTeacherId() { return teacherId; }
        public String getUserName() { return userName; }
        public String getUserIcon() { return userIcon; }
        public String getMsgIcon() { return msgIcon; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public int getIsTopping() { return isTopping; }
    }
}
