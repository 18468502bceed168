/*
 * Reply of a question search, whose data holds the found question's id, title, subject, type, hint
 * lines, answer and rethink text, plus practice questions and videos. getData and the list getters
 * return new empty objects for missing fields, so callers can iterate without null checks. Because
 * of that, a miss and a hit are told apart only through isEmpty. All nested types are
 * Serializable.
 */
package cn.selritor.notepad.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A searched question with its hints, answer, rethink, practice questions and videos. */
public class AssistSearchResultBean extends BaseBean {

    private DataBean data;

    /**
     * A missing data yields a new DataBean whose isEmpty is true, so "no reply data" and "nothing
     * found" look the same.
     */
    public DataBean getData() { return data == null ? new DataBean() : data; }

    public static class DataBean implements Serializable {
        private String questId;
        private String questTitle;
        private String subject;
        private String type;
        private List<String> questHint;
        private String questAnswer;
        private String questRethink;
        private ArrayList<PracticeBean> practiceList;
        private ArrayList<VideoBean> videoList;

        /** True when the search found no question. */
        public boolean isEmpty() {
            // Both id and title must be null or empty; a result with a title but no id counts as
            // found.
            return (questId == null || questId.isEmpty()) && (questTitle == null || questTitle.isEmpty());
        }

        public String getQuestId() { return questId; }
        public String getQuestTitle() { return questTitle; }
        public String getSubject() { return subject; }
        public String getType() { return type; }
        /**
         * A missing list gives a fresh empty list each call, so additions to it are lost.
         */
        public List<String> getQuestHint() { return questHint == null ? new ArrayList<>() : questHint; }
        public String getQuestAnswer() { return questAnswer; }
        public String getQuestRethink() { return questRethink; }
        public ArrayList<PracticeBean> getPracticeList() { return practiceList == null ? new ArrayList<>() : practiceList; }
        public ArrayList<VideoBean> getVideoList() { return videoList == null ? new ArrayList<>() : videoList; }
    }

    /**
     * A related practice question, given by id and title.
     */
    public static class PracticeBean implements Serializable {
        private String questId;
        private String questTitle;

        public String getQuestId() { return questId; }
        public String getQuestTitle() { return questTitle; }
    }

    /**
     * The video length stays a string, exactly as received.
     */
    public static class VideoBean implements Serializable {
        private String videoName;
        private String videoUrl;
        private String videoTime;

        public String getVideoName() { return videoName; }
        public String getVideoUrl() { return videoUrl; }
        public String getVideoTime() { return videoTime; }
    }
}
