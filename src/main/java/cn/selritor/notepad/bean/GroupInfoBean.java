/*
 * Models group details: name, icon, nickname, notice, int and boolean flags, a chat token, and
 * lists of members and admins. Most of DataBean's getters turn null strings into "" and null lists
 * into new empty lists, and getData returns a new empty DataBean when data is absent, so screens
 * can read fields without null checks. TeamUserBean can also travel between Android components as
 * a Parcelable, which ties its constructor and writeToParcel to one field order.
 */
package cn.selritor.notepad.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.selritor.notepad.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        // The fallback DataBean is not stored, so each call made while data is null returns a
        // different empty object.
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {
        private String groupIcon;
        private String groupName;
        private String groupNick;
        private String noticeContent;//群公告内容
        private String noticeId;//群公告id
        private int isTopping;
        private int isAlert;
        private int isMemberSharing;
        private int post;
        private int onlyLeaderOperation;
        private boolean isAdmin;
        private boolean isTeam;
        private String groupRongToken;
        private List<TeamUserBean> groupUserList;
        private List<TeamUserBean> administratorList;

        public int getOnlyLeaderOperation() {
            return onlyLeaderOperation;
        }

        public String getGroupRongToken() {
            return groupRongToken;
        }

        public int getIsMemberSharing() {
            return isMemberSharing;
        }

        public String getGroupName() {
            return groupName == null ? "" : groupName;
        }

        public String getGroupIcon() {
            return groupIcon == null ? "" : groupIcon;
        }

        public int getPost() {
            return post;
        }

        public int getIsTopping() {
            return isTopping;
        }

        public int getIsAlert() {
            return isAlert;
        }

        public List<TeamUserBean> getGroupUserList() {
            return groupUserList == null ? new ArrayList<TeamUserBean>() : groupUserList;
        }

        public List<TeamUserBean> getAdministratorList() {
            return administratorList == null ? new ArrayList<TeamUserBean>() : administratorList;
        }

        /**
         * Unlike the neighbouring string getters, this one passes null through.
         */
        public String getNoticeId() {
            return noticeId;
        }

        public String getNoticeContent() {
            return noticeContent == null ? "" : noticeContent;
        }

        public boolean isAdmin() {
            return isAdmin;
        }

        public String getGroupNick() {
            return groupNick == null ? "" : groupNick;
        }

        public boolean isTeam() {
            return isTeam;
        }
    }

    public static class TeamUserBean  implements Parcelable {
        private String friendIcon;
        private String name;
        private String friendId;


        /**
         * Public no-argument constructor for building members in code; setName is the only setter.
         */
        public TeamUserBean(){
        }

        /**
         * Reads the three strings in the same order writeToParcel writes them (name, icon, id),
         * which differs from the field order. Changing one side without the other would, for
         * example, put a member's id into name.
         */
        protected TeamUserBean(Parcel in) {
            name = in.readString();
            friendIcon = in.readString();
            friendId = in.readString();

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(friendIcon);
            dest.writeString(friendId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this to rebuild TeamUserBean objects from a Parcel and to size arrays of
         * them.
         */
        public static final Creator<TeamUserBean> CREATOR = new Creator<TeamUserBean>() {
            @Override
            public TeamUserBean createFromParcel(Parcel in) {
                return new TeamUserBean(in);
            }

            @Override
            public TeamUserBean[] newArray(int size) {
                return new TeamUserBean[size];
            }
        };

        /**
         * Returns name through StringUtil.replaceBlank instead of the null-to-empty pattern the
         * other getters use; its handling of null is defined there.
         */
        public String getName() {
            return StringUtil.replaceBlank(name);

        }

        public String getFriendIcon() {

            return friendIcon == null ? "" : friendIcon;
        }

        public String getFriendId() {
            return friendId == null ? "" : friendId;
        }

        public void setName(String name) {
            this.name = name;
        }


    }
}
