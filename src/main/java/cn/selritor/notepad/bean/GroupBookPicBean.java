/*
 * Lists page records for a book, each with a page id, size, task, page count, int flags and voice
 * corrections that reuse WindowDetailBean.VoiceCorrectionBean, on top of BaseBean. Unlike most
 * sibling beans, BookDetail has setters, so callers can change a record in place after parsing.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

public class GroupBookPicBean extends BaseBean{
    private List<BookDetail> data;

    public List<BookDetail> getData() {
        // Returns null, not an empty list, when the reply has no data, so callers must check
        // before looping.
        return data;
    }

    public static class BookDetail{
        private String pageId;
        private String writeIcon;
        /**
         * The is-prefixed ints, such as this one, isCollection and isPublic, are read and written
         * as plain ints; no getter turns them into booleans, so the meaning of each value rests
         * with callers.
         */
        private int isTopping;
        private int exercisePage;
        private int width;
        private int isCollection;
        private int isPublic;
        private List<WindowDetailBean.VoiceCorrectionBean> voiceCorrection;
        private int taskId;
        private int height;
        private int pageTotalNum;

        public String getPageId() {
            return pageId;
        }

        public String getWriteIcon() {
            return writeIcon;
        }

        public void setWriteIcon(String writeIcon) {
            this.writeIcon = writeIcon;
        }

        public int getIsTopping() {
            return isTopping;
        }

        public void setIsTopping(int isTopping) {
            this.isTopping = isTopping;
        }

        public int getExercisePage() {
            return exercisePage;
        }

        public void setExercisePage(int exercisePage) {
            this.exercisePage = exercisePage;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public int getIsPublic() {
            return isPublic;
        }

        public void setIsPublic(int isPublic) {
            this.isPublic = isPublic;
        }

        public List<WindowDetailBean.VoiceCorrectionBean> getVoiceCorrection() {
            // When the list is null, a new empty list is returned without being saved, so adding
            // to it changes nothing; call setVoiceCorrection to attach a list.
            return voiceCorrection == null ? new ArrayList<WindowDetailBean.VoiceCorrectionBean>() : voiceCorrection;
        }

        public void setVoiceCorrection(List<WindowDetailBean.VoiceCorrectionBean> voiceCorrection) {
            this.voiceCorrection = voiceCorrection;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }
    }

}
