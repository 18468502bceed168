/*
 * Mutable content of a work-image message: ids, title, source, author, image URL and a
 * WorkImageExtraBean for the page. Every field is settable, so the object can be filled field by
 * field; extra stays null unless it is parsed or set through setExtra.
 */
package cn.selritor.notepad.bean;

/** Content of a work-image chat message; msgSource tells which page opens it. */
public class WorkImageMessageBean {
    private String id;
    private String workId;
    private String msgTitle;
    private String msgSource;
    private String msgAuthor;
    private String msgImageUrl;
    private WorkImageExtraBean extra;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getWorkId() { return workId; }
    public void setWorkId(String workId) { this.workId = workId; }
    public void setMsgTitle(String msgTitle) { this.msgTitle = msgTitle; }
    public String getMsgSource() { return msgSource; }
    public void setMsgSource(String msgSource) { this.msgSource = msgSource; }
    public String getMsgAuthor() { return msgAuthor; }
    public void setMsgAuthor(String msgAuthor) { this.msgAuthor = msgAuthor; }
    public String getMsgImageUrl() { return msgImageUrl; }
    public void setMsgImageUrl(String msgImageUrl) { this.msgImageUrl = msgImageUrl; }
    public WorkImageExtraBean getExtra() { return extra; }
    public void setExtra(WorkImageExtraBean extra) { this.extra = extra; }
}
