package cn.selritor.notepad.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * The point-code data of a page as last edited here (after erasing); data is the JSON list of
 * BookPointDrawDotBean.DataBean.
 */
@Entity(primaryKeys = {"sBookId", "pageId"})
public class MyBookPageInfo {
    @NonNull
    public String sBookId;
    @NonNull
    public String pageId;
    public String data;
    public int countSize;

    public MyBookPageInfo(@NonNull String sBookId, @NonNull String pageId, String data, int countSize) {
        this.sBookId = sBookId;
        this.pageId = pageId;
        this.data = data;
        this.countSize = countSize;
    }
}
