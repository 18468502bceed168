package cn.selritor.notepad.bean;

/** The lesson-observation plan and task a location sign-in belongs to. */
public class LocationRequestBean {
    private String planId;
    private String planType;
    private String taskId;

    public String getPlanId() { return planId; }
    public String getPlanType() { return planType; }
    public String getTaskId() { return taskId; }
}
