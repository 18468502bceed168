/*
 * Extends BaseBean with a list of groups, each with an id, a group name and an icon, all read back
 * as "" when null.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

public class FriendJoinTeamBean extends BaseBean {


    private List<DataBean> data;

    public List<DataBean> getData() {
        // When the list is absent, a new empty ArrayList is returned, so items added to it are not
        // kept in this bean.
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        /**
         * id : 990f24221acaa49577ad2df4af20fdb7
         * groupName : 1234
         * icon :
         */

        private String id;
        private String groupName;
        private String icon;

        public String getGroupName() {
            return groupName == null ? "" : groupName;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }
    }
}
