/*
 * Room entity with one row per note-book page, keyed by the sBookId and pageId pair, holding the
 * page's bookmark flag as an int.
 */
package cn.selritor.notepad.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * A page of a note book; pageId is "book.page".
 */
@Entity(primaryKeys = {"sBookId", "pageId"})
public class MyBookInfo {
    @NonNull
    public String sBookId;
    @NonNull
    public String pageId;
    public int isBookmark;

    public MyBookInfo(@NonNull String sBookId, @NonNull String pageId, int isBookmark) {
        this.sBookId = sBookId;
        this.pageId = pageId;
        this.isBookmark = isBookmark;
    }
}
