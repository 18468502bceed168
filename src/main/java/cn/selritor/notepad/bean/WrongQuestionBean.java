/*
 * Parses a list of wrong-question papers as Serializable DataBean rows, and defines TopicBean, the
 * question type WrongQuestionPaperBean reuses for its topic list. A row's descriptive fields have
 * setters and match WrongQuestionPaperBean.DataBean one for one, so a row made from an id alone
 * can be filled from a paper's detail.
 */
package cn.selritor.notepad.bean;

import java.io.Serializable;
import java.util.List;

/** Wrong-question papers. */
public class WrongQuestionBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        private String id;
        private String volumeName;
        private String gradeName;
        private String subjectName;
        private String createDate;
        private String pdfPath;

        /**
         * Needed beside the id constructor, which removes Java's implicit no-arg one.
         */
        public DataBean() {
        }

        /** A paper known only by its id; the rest is loaded later. */
        public DataBean(String id) {
            this.id = id;
        }

        public String getId() { return id; }
        public String getVolumeName() { return volumeName; }
        public void setVolumeName(String volumeName) { this.volumeName = volumeName; }
        public String getGradeName() { return gradeName; }
        public void setGradeName(String gradeName) { this.gradeName = gradeName; }
        public String getSubjectName() { return subjectName; }
        public void setSubjectName(String subjectName) { this.subjectName = subjectName; }
        public String getCreateDate() { return createDate; }
        public void setCreateDate(String createDate) { this.createDate = createDate; }
        public String getPdfPath() { return pdfPath; }
        public void setPdfPath(String pdfPath) { this.pdfPath = pdfPath; }
    }

    /** A question of a paper: dry is its stem (HTML), topicSort its number. */
    public static class TopicBean {
        private String id;
        private String dry;
        private String topicSort;

        public String getId() { return id; }
        public String getDry() { return dry; }
        public String getTopicSort() { return topicSort; }
    }
}
