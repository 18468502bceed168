/*
 * Wraps a code, a message and a user DataBean; each getter except getCode substitutes "" or a new
 * DataBean for null, and the name goes through StringUtil.replaceBlank.
 */
package cn.selritor.notepad.bean;

import cn.selritor.notepad.util.StringUtil;

public class EditPersonalInfoBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null?"":message;
    }

    public DataBean getData() {
        // With no data, a fresh empty DataBean comes back on each call, so getData().getId()
        // yields "" rather than failing.
        return data == null? new DataBean():data;
    }

    public static class DataBean {
        private String name;
        private String rongToken;
        private String userIcon;
        private String id;
        private String gender;
        private String userPhone;

        public String getGender() {
            return gender == null?"":gender;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            // Unlike the other getters here, this one makes no null check and hands the raw name
            // to StringUtil.replaceBlank.
            return StringUtil.replaceBlank(name);
        }

        public String getUserIcon() {
            return userIcon==null? "":userIcon;
        }

        public String getUserPhone() {
            return userPhone == null ? "" : userPhone;
        }

        public String getRongToken() {
            return rongToken == null ? "" : rongToken;
        }
    }
}
