/*
 * Lists interaction messages, each with user and reply names, ids, icons, content, operation,
 * commit time and an int read flag. getData returns a new empty list when data is missing, and
 * most string getters map null to "", so list screens can bind the fields directly.
 */
package cn.selritor.notepad.bean;

import cn.selritor.notepad.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class InteractiveMessageBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data == null ? new ArrayList<DataBean>() : data;
    }

    public static class DataBean {
        private String userIcon;
        private String userName;
        private String replyName;
        private String userId;
        private String msgId;
        private String commitTime;
        private String id;
        private int isRead;
        private String operation;
        private String content;
        private String commentId;
        private String commentIcon;

        public String getCommentIcon() {
            return commentIcon == null ? "" : commentIcon;
        }

        /**
         * Unlike its neighbours, this getter returns null when commentId is absent.
         */
        public String getCommentId() {
            return commentId;
        }

        public String getCommitTime() {
            return commitTime == null ? "" : commitTime;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getMsgId() {
            return msgId == null ? "" : msgId;
        }

        public String getOperation() {
            return operation == null ? "" : operation;
        }

        /**
         * Both name getters go through StringUtil.replaceBlank instead of the null check.
         * setReplyName stores its argument as given, and the change shows on the next call to
         * getReplyName.
         */
        public String getReplyName() {
            return StringUtil.replaceBlank(replyName);
        }

        public void setReplyName(String replyName) {
            this.replyName = replyName;
        }

        public String getUserIcon() {
            return userIcon == null ? "" : userIcon;
        }

        public String getUserName() {
            return StringUtil.replaceBlank(userName);
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        /**
         * isRead is an int; the values it takes come from the reply, not from this class.
         */
        public int getIsRead() {
            return isRead;
        }
    }
}
