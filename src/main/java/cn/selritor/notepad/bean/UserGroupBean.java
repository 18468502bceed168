/*
 * Holds one team of the user, parsed from the server and adjustable on the client. Every field
 * except rongToken has a setter, so an entry such as a pending invitation can be built locally
 * with temp and contentId set. id is a long, while the user ids in the other beans shown are
 * strings.
 */
package cn.selritor.notepad.bean;

public class UserGroupBean {
    /** 团队id，个人版为用户id */
    private long id;
    private String teamName;
    /** 1 普通团队，2 个人版 */
    private int teamType;
    private String icon;
    private boolean active;
    /** 该团队下的融云token */
    private String rongToken;
    /** 邀请申请id（临时项） */
    private String contentId;
    private boolean temp;
    private int unRead;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTeamName() {
        // A missing team name reads as an empty string, so views and string comparisons never see
        // null; the other string getters return their field as is.
        return teamName == null ? "" : teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getTeamType() {
        return teamType;
    }

    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getRongToken() {
        return rongToken;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public boolean isTemp() {
        return temp;
    }

    public void setTemp(boolean temp) {
        this.temp = temp;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }
}
