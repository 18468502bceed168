/*
 * Parses one paper's detail: the descriptive fields of a WrongQuestionBean row without its id,
 * plus the paper's questions as WrongQuestionBean.TopicBean. All fields are read-only.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

/** One wrong-question paper with its questions. */
public class WrongQuestionPaperBean extends BaseBean {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String volumeName;
        private String gradeName;
        private String subjectName;
        private String createDate;
        private String pdfPath;
        private List<WrongQuestionBean.TopicBean> topicList;

        public String getVolumeName() { return volumeName; }
        public String getGradeName() { return gradeName; }
        public String getSubjectName() { return subjectName; }
        public String getCreateDate() { return createDate; }
        public String getPdfPath() { return pdfPath; }
        /**
         * A missing list gives a new empty ArrayList that is not stored back, so the questions can
         * always be iterated.
         */
        public List<WrongQuestionBean.TopicBean> getTopicList() { return topicList == null ? new ArrayList<>() : topicList; }
    }
}
