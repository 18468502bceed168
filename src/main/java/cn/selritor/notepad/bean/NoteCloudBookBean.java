/*
 * Lists the pages of a cloud note book, each with a thumbnail, a written image, a task, a report
 * link and bookmark and submit flags. Setters on the thumbnail, the bookmark and the submit result
 * let a page be updated in place.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

/** Pages of a cloud note book. */
public class NoteCloudBookBean extends BaseBean {

    private List<DataBean> data;

    /**
     * Null data gives a new empty list on each call, which is not stored.
     */
    public List<DataBean> getData() { return data == null ? new ArrayList<>() : data; }

    public static class DataBean {
        private String pageId;
        private String shrinkIcon;
        private String writeIcon;
        private String taskId;
        private String reportUrl;
        /**
         * isBookmark and isSubmit are int flags that default to 0; isSpecialBook and submitResult
         * are booleans that default to false.
         */
        private int isBookmark;
        private int isSubmit;
        private boolean isSpecialBook;
        private boolean submitResult;

        /**
         * pageId falls back to "", so it can be compared or joined into text without a null check.
         */
        public String getPageId() { return pageId == null ? "" : pageId; }
        public String getShrinkIcon() { return shrinkIcon; }
        public void setShrinkIcon(String shrinkIcon) { this.shrinkIcon = shrinkIcon; }
        public String getWriteIcon() { return writeIcon; }
        public String getTaskId() { return taskId; }
        public String getReportUrl() { return reportUrl; }
        public int getIsBookmark() { return isBookmark; }
        public void setIsBookmark(int isBookmark) { this.isBookmark = isBookmark; }
        public int getIsSubmit() { return isSubmit; }
        public boolean isSpecialBook() { return isSpecialBook; }
        public boolean isSubmitResult() { return submitResult; }
        public void setSubmitResult(boolean submitResult) { this.submitResult = submitResult; }
    }
}
