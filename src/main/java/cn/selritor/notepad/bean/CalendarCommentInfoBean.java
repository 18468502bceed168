/*
 * Reply for a comment schedule entry, whose data gives the page image URL, its width and height in
 * pixels, and the voice comments placed on it. Each voice comment carries x and y as strings, an
 * audio URL, a duration, a file URL and its creator. The list getter and the creator getter return
 * new empty objects for missing fields, so callers can read them without null checks.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

/** A comment schedule entry: the page image (width x height pixels) and the voice points on it. */
public class CalendarCommentInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String pointUrl;
        private int width;
        private int height;
        private List<VoiceDataBean> list;

        public String getPointUrl() { return pointUrl; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        /**
         * A fresh empty list when the reply has none.
         */
        public List<VoiceDataBean> getList() { return list == null ? new ArrayList<>() : list; }
    }

    public static class VoiceDataBean {
        /**
         * Coordinates and duration arrive as strings, and any numeric use must parse them.
         */
        private String x;
        private String y;
        private String radioUrl;
        private String duration;
        private String fileUrl;
        private CalendarWkInfoBean.UserDataBean creatorInfo;

        public String getX() { return x; }
        public String getY() { return y; }
        public String getRadioUrl() { return radioUrl; }
        public String getDuration() { return duration; }
        public String getFileUrl() { return fileUrl; }
        public CalendarWkInfoBean.UserDataBean getCreatorInfo() {
            // A missing creator yields a new UserDataBean, so callers can read its fields without
            // a null check.
            return creatorInfo == null ? new CalendarWkInfoBean.UserDataBean() : creatorInfo;
        }
    }
}
