/*
 * Reply holder for a list of team announcements, each with an id, an isTop value, a name, an icon,
 * a creation time, text and a picture.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

public class TeamAnnouncementBean extends BaseBean {

    private List<DataBean> data;

    /**
     * A missing list reads as a new empty list, so iterating needs no null check, but entries
     * added to it are not kept.
     */
    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * The string getters return "" for null, while id and isTop stay 0 when absent.
     */
    public static class DataBean {

        private int id;
        private int isTop;
        private String name;
        private String friendIcon;
        private String createTime;
        private String noticeContent;
        private String noticePicture;

        public int getId() {
            return id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getFriendIcon() {
            return friendIcon == null ? "" : friendIcon;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public String getNoticeContent() {
            return noticeContent == null ? "" : noticeContent;
        }

        public String getNoticePicture() {
            return noticePicture == null ? "" : noticePicture;
        }

        public int getIsTop() {
            return isTop;
        }
    }
}
