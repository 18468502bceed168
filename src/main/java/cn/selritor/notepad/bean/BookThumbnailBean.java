/*
 * Reply with page thumbnails grouped under a time string; each group holds its pages with id,
 * thumbnail, written image, submit flag and a local selection flag.
 */
package cn.selritor.notepad.bean;

import java.util.List;

/** Page thumbnails of a book, grouped by the time they were written. */
public class BookThumbnailBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String time;
        private List<BookMarkBean> bookMarks;

        public String getTime() { return time; }
        public List<BookMarkBean> getBookMarks() { return bookMarks; }
    }

    /**
     * Shares its name with the top-level BookMarkBean but is a separate type, with isSubmit and
     * without a page number, so references must pick the right one.
     */
    public static class BookMarkBean {
        private String pageId;
        private String shrinkIcon;
        private String writeIcon;
        private int isSubmit;
        /**
         * Local selection state that starts false for every parsed page.
         */
        private transient boolean selected;

        public String getPageId() { return pageId; }
        public String getShrinkIcon() { return shrinkIcon; }
        public String getWriteIcon() { return writeIcon; }
        public int getIsSubmit() { return isSubmit; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
    }
}
