/*
 * Reply listing the saved wrong questions of a subject, each with an id and a title; entries can
 * also be built locally from just an id, leaving the title null.
 */
package cn.selritor.notepad.bean;

import java.io.Serializable;
import java.util.List;

/** Saved wrong questions of a subject. */
public class AssistWrongTopicBean extends BaseBean {

    private List<DataBean> data;

    /**
     * Unlike some other beans here, this may return null.
     */
    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        private String questId;
        private String questTitle;

        public DataBean(String questId) {
            this.questId = questId;
        }

        public String getQuestId() { return questId; }
        public String getQuestTitle() { return questTitle; }
    }
}
