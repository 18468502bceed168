/*
 * Carries a response code, a message and a DataBean with topping and alert flags plus a name and
 * icon; getData and getMessage never return null.
 */
package cn.selritor.notepad.bean;

public class ConversationSettingBean {

    /**
     * code : 1
     * message : 操作成功
     */

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        // When data is null, every call builds a new DataBean, so calling setIsTopping or
        // setIsAlert on that fallback is lost and the next call again returns zero flags.
        return data == null ? new DataBean() : data;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public static class DataBean {
        /**
         * isTopping : 1
         * isAlert : 1
         */

        private int isTopping;
        private int isAlert;
        private String name;
        private String userIcon;

        public int getIsTopping() {
            return isTopping;
        }

        public void setIsTopping(int isTopping) {
            this.isTopping = isTopping;
        }

        public int getIsAlert() {
            return isAlert;
        }

        public void setIsAlert(int isAlert) {
            this.isAlert = isAlert;
        }

        /**
         * Unlike the outer getters, these return the raw fields and may give null.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }
    }
}
