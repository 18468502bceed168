/*
 * Holds a month's calendar reply: data maps each day key to a Bean with task counts and a list of
 * ScheduleListBean entries. Only getters exist. ScheduleListBean is Serializable, so a single
 * entry can go through Java serialization, while Bean is not.
 */
package cn.selritor.notepad.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** Month overview: data maps each day (key) to its schedule counts and entries. */
public class CalendarServerBean extends BaseBean {

    private Map<String, Bean> data;

    /**
     * Returns the field itself, which can be null, so callers must check it before looking up a
     * day.
     */
    public Map<String, Bean> getData() { return data; }

    public static class Bean {
        private int taskCount;
        private int taskTotalCount;
        /**
         * May be null; unlike the string getters of ScheduleListBean, there is no empty fallback
         * here.
         */
        private List<ScheduleListBean> newScheduleList;

        public int getTaskCount() { return taskCount; }
        public int getTaskTotalCount() { return taskTotalCount; }
        public List<ScheduleListBean> getNewScheduleList() { return newScheduleList; }
    }

    public static class ScheduleListBean implements Serializable {
        private int id;
        private String type;
        private String title;
        private String content;
        private String simpleContent;
        private String details;
        private String startTime;
        private String endTime;
        private String position;
        /**
         * urgentLevel and isAllDay are plain ints, so a missing value reads as 0.
         */
        private int urgentLevel;
        private int isAllDay;

        public int getId() { return id; }
        public String getType() { return type; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getSimpleContent() { return simpleContent; }
        public String getDetails() { return details; }
        /**
         * startTime, endTime and position give "" instead of null, so they can be shown or joined
         * directly. The other string getters may still return null.
         */
        public String getStartTime() { return startTime == null ? "" : startTime; }
        public String getEndTime() { return endTime == null ? "" : endTime; }
        public String getPosition() { return position == null ? "" : position; }
        public int getUrgentLevel() { return urgentLevel; }
        public int getIsAllDay() { return isAllDay; }
    }
}
