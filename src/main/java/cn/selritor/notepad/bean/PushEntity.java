/*
 * Holds the fields of one push notification: String ids that point at a team, schedule, teacher,
 * task or message, plus int type and subType codes.
 */
package cn.selritor.notepad.bean;

public class PushEntity {

    /**
     * teamId : 空间Id,用于管理员空间
     * scheduleId : 成长日志Id,用于跳转具体日志
     * teacherId : 老师id,用于跳转老师的成长日志
     * taskId : 任务id
     * type : 1=系统消息,2=文章通知,3=评论通知,4=成长闹钟,5=任务吊钟.6=任务通知
     * msgId : 消息id，用于点击查看消息列表
     */

    private String teamId;
    private String scheduleId;
    private String teacherId;
    private String taskId;
    private String msgId;

    private int type;
    private int subType;

    /**
     * The String getters return the raw fields, so any id the notification lacks comes back null,
     * not "".
     */
    public String getTeamId() {
        return teamId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

}
