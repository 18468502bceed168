/*
 * Describes one calendar entry in a single flat class: its id, text, times, repeat, all-day and
 * urgency codes, and a participant list. The constants give the codes for isAllDay, repeatLevel
 * and urgentLevel, and each 0 code matches the int default, so a fresh object means not all-day,
 * no repeat and urgency 0. Getters turn null Strings into "" and a null list into a new empty
 * list.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

public class PublishCalendarBean {

    /**
     * Codes for isAllDay; setIsAllDay accepts any int, so only these two have a named meaning.
     */
    public static final int IS_ALL_DAY = 1;
    public static final int UN_ALL_DAY = 0;

    /**
     * Codes for repeatLevel, running from 0 for no repeat to 5; setRepeatLevel does not check the
     * range.
     */
    public static final int REPEAT_NO = 0;
    public static final int REPEAT_EVERY_DAY = 1;//每天
    public static final int REPEAT_WEEK = 2;//星期
    public static final int REPEAT_EVERY_MONTH = 3;//每月
    public static final int REPEAT_EVERY_YEAR = 4;//每年
    public static final int REPEAT_WORK_DAY = 5;//工作日

    /**
     * Codes for urgentLevel, 0 to 3; no setter checks that a value falls in this range.
     */
    public static final int URGENT_0 = 0;
    public static final int URGENT_1 = 1;
    public static final int URGENT_2 = 2;
    public static final int URGENT_3 = 3;

    /**
     * Primitive, so an entry that was never given an id reads 0.
     */
    private int id;
    private String title;
    private String content;
    private int repeatLevel;
    private String startTime;
    private String endTime;
    private int isAllDay;
    private int urgentLevel;
    private String remindTime;
    private String position;
    private String details;
    private List<String> participantsList;//添加到参与人列表，只能是教师 id

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRepeatLevel() {
        return repeatLevel;
    }

    public void setRepeatLevel(int repeatLevel) {
        this.repeatLevel = repeatLevel;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsAllDay() {
        return isAllDay;
    }

    public void setIsAllDay(int isAllDay) {
        this.isAllDay = isAllDay;
    }

    public int getUrgentLevel() {
        return urgentLevel;
    }

    public void setUrgentLevel(int urgentLevel) {
        this.urgentLevel = urgentLevel;
    }

    public String getRemindTime() {
        return remindTime == null ? "" : remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDetails() {
        return details == null ? "" : details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * A null list yields a new ArrayList that is not stored, so add participants through
     * setParticipantsList rather than by adding to this result.
     */
    public List<String> getParticipantsList() {
        return participantsList == null ? new ArrayList<>() : participantsList;
    }

    public void setParticipantsList(List<String> participantsList) {
        this.participantsList = participantsList;
    }
}
