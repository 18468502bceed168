/*
 * Reply listing the bookmarked pages of a book, each with a page id, page number, thumbnail and
 * written-image URLs.
 */
package cn.selritor.notepad.bean;

import java.util.List;

/** Bookmarked pages of a book. */
public class BookMarkBean extends BaseBean {

    private List<DataBean> data;

    /**
     * May return null when the reply has no list.
     */
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String pageId;
        private int exercisePage;
        private String shrinkIcon;
        private String writeIcon;
        /**
         * transient marks this as local selection state rather than reply content, and it starts
         * false on every entry.
         */
        private transient boolean selected;

        public String getPageId() { return pageId; }
        public int getExercisePage() { return exercisePage; }
        public String getShrinkIcon() { return shrinkIcon; }
        public String getWriteIcon() { return writeIcon; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
    }
}
