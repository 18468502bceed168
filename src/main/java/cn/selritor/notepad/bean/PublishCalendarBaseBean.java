/*
 * Carries the shared fields of a calendar entry to publish: text for title, content, times,
 * details and position, plus int codes for repeat, all-day and urgency. Each String getter returns
 * "" in place of null, so an unset field reads as empty, and each int defaults to 0.
 * PublishCalendarJoinBean and PublishCalendarJoinIdBean extend it with a participant list, and the
 * latter also adds an id.
 */
package cn.selritor.notepad.bean;

public class PublishCalendarBaseBean {

    private String title;
    private String content;
    /**
     * Times are kept as plain Strings; nothing here parses them, checks their format or checks
     * that end follows start.
     */
    private String startTime;
    private String endTime;
    private String remindTime;
    private String details;
    private String position;

    /**
     * Plain ints with no range check; PublishCalendarBean defines the codes, and REPEAT_NO,
     * UN_ALL_DAY and URGENT_0 all equal 0, which is also the default.
     */
    private int repeatLevel;
    private int isAllDay;
    private int urgentLevel;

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
}
