package cn.selritor.notepad.bean;

import java.util.List;

/** Request body: share a note book with the users in userIds of group groupId. */
public class ShareNoteBookRequestBean {
    private String groupId;
    private int shareType;
    private List<String> userIds;

    public void setGroupId(String groupId) { this.groupId = groupId; }
    public void setShareType(int shareType) { this.shareType = shareType; }
    public void setUserIds(List<String> userIds) { this.userIds = userIds; }
}
