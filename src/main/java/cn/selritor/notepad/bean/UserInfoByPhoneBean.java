/*
 * Parses the users a phone search returns. Each row carries a read-only id, name, icon and team
 * name, plus flag, the one field with a setter, so a row can be marked in place without searching
 * again.
 */
package cn.selritor.notepad.bean;

import java.util.List;

/** Users found by phone number; flag is true once they are friends or invited. */
public class UserInfoByPhoneBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String id;
        private String name;
        private String userIcon;
        private String teamName;
        private boolean flag;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getUserIcon() { return userIcon; }
        public String getTeamName() { return teamName; }
        public boolean isFlag() { return flag; }
        public void setFlag(boolean flag) { this.flag = flag; }
    }
}
