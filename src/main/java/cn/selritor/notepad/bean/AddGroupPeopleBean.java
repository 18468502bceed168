package cn.selritor.notepad.bean;

import java.util.List;

/** Request body: add the users in ids to group groupId. */
public class AddGroupPeopleBean {
    private String groupId;
    private List<String> ids;

    public void setGroupId(String groupId) { this.groupId = groupId; }
    public void setIds(List<String> ids) { this.ids = ids; }
}
