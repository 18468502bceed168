package cn.selritor.notepad.bean;

/**
 * Body of an RZ:CommandMessageNtf notice: extra names the event, message carries its value.
 */
public class MessageNTFBean {
    private String extra;
    private String groupId;
    private String groupName;
    private String message;

    public String getExtra() {
        return extra;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMessage() {
        return message;
    }
}
