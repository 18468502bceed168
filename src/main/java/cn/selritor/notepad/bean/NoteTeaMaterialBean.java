/*
 * Wraps a response whose data is a list of viewed videos, each with a browse time, name and video
 * link. No getter returns null.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

public class NoteTeaMaterialBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        // When data is null, each call builds a new empty list that is not stored, so adding to it
        // leaves the bean unchanged.
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        private String browseTime;
        private String videoName;
        // 视频link
        private String bookVideo;

        public String getBrowseTime() {
            return browseTime == null ? "" : browseTime;
        }

        public String getVideoName() {
            return videoName == null ? "" : videoName;
        }

        public String getBookVideo() {
            return bookVideo == null ? "" : bookVideo;
        }
    }

}
