/*
 * Mutable holder for one search result's user name, user icon, content and target id.
 */
package cn.selritor.notepad.bean;

public class SearchBean {
    /**
     * Each getter in this class maps a null field to "", so callers need no null checks, while
     * setters store what they are given, null included.
     */
    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon == null ? "" : userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTargetId() {
        return targetId == null ? "" : targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    private String userName;
    private String userIcon;
    private String content;
    private String targetId;
}
