/*
 * Parses the detail of one window post with its voice notes. DataBean holds the notes in two ways:
 * voiceMapList as one flat list, and voiceMap split by role. VoiceCorrectionBean is the single
 * voice-note type used by both and by the top-level VoiceBean reply. The three nested classes
 * implement Serializable, so a whole detail can go through Java serialization when its lists can.
 */
package cn.selritor.notepad.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WindowDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private int taskId;
        private String bookId;
        private String cloudBookId;
        private String pageId;
        private String studentId;
        private String ip;
        private int width;
        private int height;
        private int type;
        /**
         * isTopping, isPublic and isCollection are int flags, not booleans, so tests compare them
         * with numbers.
         */
        private int isTopping;
        private int isPublic;
        private int isCollection;
        private int currentPage;
        private int totalPage;
        private String userName;
        private String userIcon;
        private String groupName;
        private String msgIcon;
        private String writeIcon;
        private String sendTime;
        private String submitTime;
        private List<VoiceCorrectionBean> voiceMapList;
        /**
         * Inside this class the name VoiceBean means the nested WindowDetailBean.VoiceBean,
         * because a member class shadows the same-package top-level VoiceBean, which is a reply
         * wrapper and not this grouping.
         */
        private VoiceBean voiceMap;

        public int getTaskId() { return taskId; }
        public String getBookId() { return bookId; }
        public String getCloudBookId() { return cloudBookId; }
        public String getPageId() { return pageId; }
        public String getStudentId() { return studentId; }
        public String getIp() { return ip; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public int getType() { return type; }
        public int getIsTopping() { return isTopping; }
        public int getIsPublic() { return isPublic; }
        public int getIsCollection() { return isCollection; }
        public int getCurrentPage() { return currentPage; }
        public int getTotalPage() { return totalPage; }
        public String getUserName() { return userName; }
        public String getUserIcon() { return userIcon; }
        public String getGroupName() { return groupName; }
        public String getMsgIcon() { return msgIcon; }
        public String getWriteIcon() { return writeIcon; }
        public String getSendTime() { return sendTime; }
        public String getSubmitTime() { return submitTime; }

        /**
         * A missing list gives a new empty ArrayList that is not stored back, so items added to it
         * are lost. A parsed non-null list is returned itself, and changes to it stick.
         */
        public List<VoiceCorrectionBean> getVoiceMapList() {
            return voiceMapList == null ? new ArrayList<>() : voiceMapList;
        }

        public VoiceBean getVoiceMap() { return voiceMap; }
        /**
         * Lets a regrouped VoiceBean replace the parsed one after loading.
         */
        public void setVoiceMap(VoiceBean voiceMap) { this.voiceMap = voiceMap; }
    }

    /** Voice notes split into those of the group's managers and those of its members. */
    public static class VoiceBean implements Serializable {
        /**
         * Either list stays null until it is parsed or set; these getters give no empty default,
         * unlike getVoiceMapList.
         */
        private List<VoiceCorrectionBean> managerVoiceList;
        private List<VoiceCorrectionBean> memberVoiceList;

        public List<VoiceCorrectionBean> getManagerVoiceList() { return managerVoiceList; }
        public void setManagerVoiceList(List<VoiceCorrectionBean> list) { managerVoiceList = list; }
        public List<VoiceCorrectionBean> getMemberVoiceList() { return memberVoiceList; }
        public void setMemberVoiceList(List<VoiceCorrectionBean> list) { memberVoiceList = list; }
    }

    /** A voice note pinned at (coordinateX, coordinateY) in image pixels; voiceTime in seconds. */
    public static class VoiceCorrectionBean implements Serializable {
        private String voiceId;
        /**
         * Coordinates and duration are strings as received, so any arithmetic on them must parse
         * them first.
         */
        private String coordinateX;
        private String coordinateY;
        private String voice;
        private String voiceTime;
        private String userId;
        private String userIcon;
        private String userName;
        private String fileUrl;
        private int post;

        /**
         * Declaring the nine-argument constructor removes Java's implicit no-arg one; this
         * restores it so an empty note can be created and filled through setters.
         */
        public VoiceCorrectionBean() {
        }

        /**
         * Sets every field except post, which stays 0 for notes built this way.
         */
        public VoiceCorrectionBean(String voiceId, String coordinateX, String coordinateY, String voice, String voiceTime,
                                   String userId, String userIcon, String userName, String fileUrl) {
            this.voiceId = voiceId;
            this.coordinateX = coordinateX;
            this.coordinateY = coordinateY;
            this.voice = voice;
            this.voiceTime = voiceTime;
            this.userId = userId;
            this.userIcon = userIcon;
            this.userName = userName;
            this.fileUrl = fileUrl;
        }

        public String getVoiceId() { return voiceId; }
        public void setVoiceId(String voiceId) { this.voiceId = voiceId; }
        public String getCoordinateX() { return coordinateX; }
        public void setCoordinateX(String coordinateX) { this.coordinateX = coordinateX; }
        public String getCoordinateY() { return coordinateY; }
        public void setCoordinateY(String coordinateY) { this.coordinateY = coordinateY; }
        public String getVoice() { return voice; }
        public void setVoice(String voice) { this.voice = voice; }
        /**
         * A missing duration reads as "0", so parsing the result never meets null; for example, a
         * note sent without voiceTime parses to 0.
         */
        public String getVoiceTime() { return voiceTime == null ? "0" : voiceTime; }
        public void setVoiceTime(String voiceTime) { this.voiceTime = voiceTime; }
        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public void setUserIcon(String userIcon) { this.userIcon = userIcon; }
        public void setUserName(String userName) { this.userName = userName; }
        public String getFileUrl() { return fileUrl; }
        public int getPost() { return post; }
    }
}
