/*
 * Reply describing a note page: the author's name and icon, the creation date, the page number,
 * the total pages, and read, like and comment counts. getData may return null, and counts missing
 * from the reply read as 0.
 */
package cn.selritor.notepad.bean;

/** Information on a note page: its author, date, page number and counters. */
public class BookInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String userName;
        private String userIcon;
        private String createDate;
        private int exercisePage;
        private int pageTotal;
        private int readNum;
        private int likesNum;
        private int commentsNum;

        public String getUserName() { return userName; }
        public String getUserIcon() { return userIcon; }
        public String getCreateDate() { return createDate; }
        public int getExercisePage() { return exercisePage; }
        public int getPageTotal() { return pageTotal; }
        public int getReadNum() { return readNum; }
        public int getLikesNum() { return likesNum; }
        public int getCommentsNum() { return commentsNum; }
    }
}
