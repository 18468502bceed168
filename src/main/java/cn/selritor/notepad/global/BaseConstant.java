package cn.selritor.notepad.global;

public class BaseConstant {
    /** Conversation types, equal to the lower-case RongIM ConversationType names. */
    public static final String TYPE_PRIVATE = "private";
    public static final String TYPE_GROUP = "group";
    /** 创建团队时可选的人数规模 */
    public static final String[] NUM_GROUP = {"1-50人", "51-100人", "101-200人", "201-500人", "500人以上"};
}
