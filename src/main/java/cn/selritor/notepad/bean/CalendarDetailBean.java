/*
 * Reply with one calendar event: its id, title, content, details, start and end times, position,
 * remind time, urgency and repeat levels, and all-day flag. It also carries the sponsor's name and
 * icon, whether the current user is the founder or has rejected it, and the participants. The
 * reply and every nested type are Serializable, so the whole reply or just its DataBean can go
 * through Java serialization.
 */
package cn.selritor.notepad.bean;

import java.io.Serializable;
import java.util.List;

public class CalendarDetailBean extends BaseBean implements Serializable {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String content;
        private String details;
        private String startTime;
        private String endTime;
        private String position;
        private String remindTime;
        private int urgentLevel;
        private int repeatLevel;
        private int isAllDay;
        private String sponsorName;
        private String sponsorIcon;
        private boolean isFounder;
        private boolean isReject;
        private List<ParticipantBean> participantsList;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getDetails() { return details; }
        public String getStartTime() { return startTime; }
        public String getEndTime() { return endTime; }
        public String getPosition() { return position; }
        public String getRemindTime() { return remindTime; }
        public int getUrgentLevel() { return urgentLevel; }
        public int getRepeatLevel() { return repeatLevel; }
        public int getIsAllDay() { return isAllDay; }
        public String getSponsorName() { return sponsorName; }
        public String getSponsorIcon() { return sponsorIcon; }
        public boolean isFounder() { return isFounder; }
        public boolean isReject() { return isReject; }
        /**
         * May be null when the reply has no participants.
         */
        public List<ParticipantBean> getParticipantsList() { return participantsList; }
    }

    public static class ParticipantBean implements Serializable {
        private String id;
        private String name;
        private String friendIcon;

        /**
         * Lets callers build participants locally from an id, name and icon. No getter here
         * exposes the id, but serialization still carries it.
         */
        public ParticipantBean(String id, String name, String friendIcon) {
            this.id = id;
            this.name = name;
            this.friendIcon = friendIcon;
        }

        public String getName() { return name; }
        public String getFriendIcon() { return friendIcon; }
    }
}
