/*
 * Carries a calendar entry as a message body. Every field is a String and only setters exist, so
 * callers fill it and nothing in this class reads the values back.
 */
package cn.selritor.notepad.bean;

/** Content of a calendar message sent into a conversation. */
public class CalendarMessageBean {
    private String id;
    private String theme;
    private String describe;
    private String position;
    /**
     * Start and end times are kept as raw text with no format or ordering check, so an end before
     * the start is accepted.
     */
    private String startTime;
    private String endTime;
    private String repeatLevel;

    public void setId(String id) { this.id = id; }
    public void setTheme(String theme) { this.theme = theme; }
    public void setDescribe(String describe) { this.describe = describe; }
    public void setPosition(String position) { this.position = position; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public void setRepeatLevel(String repeatLevel) { this.repeatLevel = repeatLevel; }
}
