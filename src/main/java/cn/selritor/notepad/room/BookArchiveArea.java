package cn.selritor.notepad.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * The archive frames printed on one page of a library book; frame is the JSON list of
 * NoteFormMetaPageFrameBean.
 */
@Entity(primaryKeys = {"sBookId", "pageId"})
public class BookArchiveArea {
    @NonNull
    public String sBookId;
    public int pageId;
    public String frame;

    public BookArchiveArea(@NonNull String sBookId, int pageId, String frame) {
        this.sBookId = sBookId;
        this.pageId = pageId;
        this.frame = frame;
    }
}
