/*
 * Reply listing team join applications: each entry has an application id, the team id, an icon and
 * the team name.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

public class ApplyGroupBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        // A missing list yields a fresh empty list on each call, so items added to it are not
        // stored.
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        private String applyId;
        /** 团队id */
        private String id;
        private String icon;
        private String teamName;

        public String getApplyId() {
            return applyId;
        }

        public String getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getTeamName() {
            return teamName;
        }
    }
}
