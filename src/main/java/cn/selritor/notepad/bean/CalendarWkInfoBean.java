/*
 * Holds the reply for one micro-lesson entry: data wraps the lesson name, video link, urgency and
 * UserDataBean records for the creator and participants. The getters for people fall back to empty
 * values instead of null.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

/** A micro-lesson schedule entry: its video, creator and participants. */
public class CalendarWkInfoBean extends BaseBean {

    private DataBean data;

    /**
     * Can return null; only the nested getters have fallbacks.
     */
    public DataBean getData() { return data; }

    public static class DataBean {
        private String wkName;
        private String videoUrl;
        private int urgentLevel;
        private UserDataBean creatorInfo;
        private List<UserDataBean> participantInfo;

        public String getWkName() { return wkName; }
        public String getVideoUrl() { return videoUrl; }
        public int getUrgentLevel() { return urgentLevel; }
        /**
         * A missing creator gives a fresh UserDataBean whose name and photo read as "" and whose
         * id reads as null. It is not stored, so each call builds a new one.
         */
        public UserDataBean getCreatorInfo() { return creatorInfo == null ? new UserDataBean() : creatorInfo; }
        /**
         * The empty fallback list is new on each call and is not kept, so adding to it changes
         * nothing.
         */
        public List<UserDataBean> getParticipantInfo() { return participantInfo == null ? new ArrayList<>() : participantInfo; }
    }

    public static class UserDataBean {
        private String id;
        private String name;
        private String userPhoto;

        public String getId() { return id; }
        public String getName() { return name == null ? "" : name; }
        public String getUserPhoto() { return userPhoto == null ? "" : userPhoto; }
    }
}
