/*
 * Groups shared notebooks by the group sharing them: each list entry gives the group's name, icon,
 * id and type plus its books. Each book carries its id, name, cover, size, sharer and related ids.
 * No getter replaces null, so data, each bookList and every string may be null, and callers must
 * check.
 */
package cn.selritor.notepad.bean;

import java.util.List;

public class GroupSharedBooksBean extends BaseBean {

    private List<ListDataBean> data;

    public List<ListDataBean> getData() {
        return data;
    }

    public static class ListDataBean {
        private String groupName;
        private int type;
        private String groupIcon;
        private String groupId;
        private List<SharedNoteBook> bookList;

        public String getGroupIcon() {
            return groupIcon;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getType() {
            return type;
        }

        public List<SharedNoteBook> getBookList() {
            return bookList;
        }
    }

    public static class SharedNoteBook {
        private String bookName;
        private String cover;
        /**
         * isSealed is a String, not an int like the flag fields in sibling beans, so compare it as
         * text.
         */
        private String isSealed;
        private String printingId;
        private int width;
        private int height;
        /**
         * bookId is an int while exerciseId, printingId and groupId are strings, so mixing them in
         * one lookup needs a conversion.
         */
        private int bookId;
        private int type;
        private String exerciseId;
        private String groupId;
        private String ip;
        private String friendId;
        private String friendName;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCover() {
            return cover;
        }

        public String getExerciseId() {
            return exerciseId;
        }

        public String getFriendId() {
            return friendId;
        }

        public String getFriendName() {
            return friendName;
        }

        public String getGroupId() {
            return groupId;
        }

        public int getHeight() {
            return height;
        }

        public String getIp() {
            return ip;
        }

        public String getIsSealed() {
            return isSealed;
        }

        public String getPrintingId() {
            return printingId;
        }

        public int getWidth() {
            return width;
        }

        public int getType() {
            return type;
        }
    }

}
