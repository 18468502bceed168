/*
 * Room DAO for the archive frames of library book pages, keyed by sBookId and pageId. insertWrap
 * stores each page of a metadata list and serializes that page's frame to JSON. Because insert
 * uses REPLACE, inserting the same book and page again overwrites the earlier row instead of
 * failing.
 */
package cn.selritor.notepad.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cn.selritor.notepad.bean.NoteFormMetaPageBean;
import cn.selritor.notepad.util.GsonUtil;

import java.util.List;

@Dao
public interface BookArchiveAreaDao {
    @Query("SELECT * FROM BookArchiveArea WHERE sBookId = :sBookId AND pageId = :pageId")
    BookArchiveArea getTargetBookArea(String sBookId, int pageId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookArchiveArea area);

    default void insertWrap(String sBookId, List<NoteFormMetaPageBean> pages) {
        // A null list inserts nothing. Each page is a separate insert rather than one transaction,
        // so a failure partway keeps the rows already written.
        if (pages == null) return;
        for (NoteFormMetaPageBean page : pages) {
            insert(new BookArchiveArea(sBookId, page.getPageId(), GsonUtil.toJson(page.getFrame())));
        }
    }
}
