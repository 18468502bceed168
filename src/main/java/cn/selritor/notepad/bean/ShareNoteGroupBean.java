package cn.selritor.notepad.bean;

import java.util.List;

/** Members a note book can be shared with; shared tells who already has it. */
public class ShareNoteGroupBean extends BaseBean {

    private List<GroupUserBean> data;

    public List<GroupUserBean> getData() { return data; }

    public static class GroupUserBean {
        private String userId;
        private String userName;
        private String userIcon;
        private boolean shared;

        public String getUserId() { return userId; }
        public String getUserName() { return userName; }
        public String getUserIcon() { return userIcon; }
        public boolean isShared() { return shared; }
    }
}
