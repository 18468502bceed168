/*
 * Pairs a conversation type with a target id, both strings, to name one chat. The getters and
 * setters apply no checks and have no null fallbacks.
 */
package cn.selritor.notepad.bean;

public class ChatUserInfoBean {
    private String conversationType;
    private String targetId;

    public String getConversationType() {
        return conversationType;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
