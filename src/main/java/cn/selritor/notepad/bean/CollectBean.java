/*
 * Holds the list of collected items, each with a record number, collection id, icon, time, source
 * and the collecting user's name and icon. Only getters exist.
 */
package cn.selritor.notepad.bean;

import java.util.List;

/** The user's collected windows and pictures. */
public class CollectBean extends BaseBean {

    private List<DataBean> data;

    /**
     * No null fallback: a reply without data gives null, so callers must check before iterating.
     */
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * recordId is an int while collectionId is a String; a missing recordId reads as 0.
         */
        private int recordId;
        private String collectionId;
        private String collectionIcon;
        private String collectionTime;
        private String source;
        private String userName;
        private String userIcon;

        public int getRecordId() { return recordId; }
        public String getCollectionId() { return collectionId; }
        public String getCollectionIcon() { return collectionIcon; }
        public String getCollectionTime() { return collectionTime; }
        public String getSource() { return source; }
        public String getUserName() { return userName; }
        public String getUserIcon() { return userIcon; }
    }
}
