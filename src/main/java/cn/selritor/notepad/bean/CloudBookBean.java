/*
 * Holds the cloud shelf reply, whose data splits into note books (BookCollectionBean) and textbook
 * folders (TextbookCollectionBean). The getters down to the two lists return empty objects instead
 * of null, so callers can iterate without checks. Textbook folders carry their materials in a data
 * list that setData can fill afterwards. BookCollectionBean is Serializable and has setters for
 * id, name, cover, status, file and url, so a single book can be edited in place.
 */
package cn.selritor.notepad.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The user's cloud shelf: note books (personal, shared type 4, team type 5) and textbook folders. */
public class CloudBookBean extends BaseBean {

    private DataBean data;

    /**
     * A null data gives a fresh DataBean whose two list getters then yield empty lists. The
     * fallback is not stored in the field.
     */
    public DataBean getData() { return data == null ? new DataBean() : data; }

    public static class DataBean {
        private List<BookCollectionBean> bookCollection;
        private List<TextbookCollectionBean> textbookCollection;

        public List<BookCollectionBean> getBookCollection() {
            // On null this returns a new empty list on each call; anything added to it is not
            // kept.
            return bookCollection == null ? new ArrayList<>() : bookCollection;
        }

        public List<TextbookCollectionBean> getTextbookCollection() {
            return textbookCollection == null ? new ArrayList<>() : textbookCollection;
        }
    }

    public static class BookCollectionBean implements Serializable {
        private int bookId;
        private String bookName;
        private String cover;
        /**
         * type, width, height and status are ints, so a missing value reads as 0.
         */
        private int type;
        /**
         * A width or height of 0 when absent means any ratio computed from them must guard against
         * division by zero.
         */
        private int width;
        private int height;
        private String isSealed;
        private String exerciseId;
        private String ip;
        private String friendId;
        private String friendName;
        private String groupId;
        private int status;
        private String file;
        private String url;

        public int getBookId() { return bookId; }
        public void setBookId(int bookId) { this.bookId = bookId; }
        public String getBookName() { return bookName; }
        public void setBookName(String bookName) { this.bookName = bookName; }
        public String getCover() { return cover; }
        public void setCover(String cover) { this.cover = cover; }
        public int getType() { return type; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        /**
         * isSealed is text; when it is absent it reads as "0", so callers comparing it with "1"
         * never see null.
         */
        public String getIsSealed() { return isSealed == null ? "0" : isSealed; }
        public String getExerciseId() { return exerciseId; }
        public String getIp() { return ip; }
        public String getFriendId() { return friendId; }
        public String getFriendName() { return friendName; }
        public String getGroupId() { return groupId; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public String getFile() { return file; }
        public void setFile(String file) { this.file = file; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }

    /** A textbook folder; data holds its teaching materials once loaded. */
    public static class TextbookCollectionBean {
        /**
         * bookId is a String here but an int in BookCollectionBean, so ids from the two lists
         * cannot be compared directly.
         */
        private String bookId;
        private String bookName;
        /**
         * getData returns this field as is, so it stays null until setData is called or the reply
         * carries it.
         */
        private List<NoteTeaMaterialBean.DataBean> data;

        public String getBookId() { return bookId; }
        public String getBookName() { return bookName; }
        public List<NoteTeaMaterialBean.DataBean> getData() { return data; }
        public void setData(List<NoteTeaMaterialBean.DataBean> data) { this.data = data; }
    }
}
