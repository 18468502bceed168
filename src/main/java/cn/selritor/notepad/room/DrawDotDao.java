/*
 * Room access to pen dots buffered on the device, kept per book and page. Dots are read back in
 * insertion order. After an upload, deleteUploaded removes only rows up to the highest uploaded
 * id, so dots written during the upload stay queued.
 */
package cn.selritor.notepad.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import cn.selritor.notepad.book.BookPointDBRebuildUtil;

import com.tqltech.tqlpencomm.bean.Dot;

import java.util.List;

@Dao
public interface DrawDotDao {
    @Query("SELECT * FROM DrawDot WHERE bookId = :bookId AND pageId = :pageId ORDER BY id")
    List<DrawDot> getAllWithBookAndPageID(int bookId, int pageId);

    @Query("DELETE FROM DrawDot WHERE bookId = :bookId AND pageId = :pageId")
    void deleteAllWithBookAndPageID(int bookId, int pageId);

    /**
     * Drops the dots of a page up to maxId, i.e. those just uploaded; later ones stay.
     */
    @Query("DELETE FROM DrawDot WHERE bookId = :bookId AND pageId = :pageId AND id <= :maxId")
    void deleteUploaded(int bookId, int pageId, long maxId);

    @Insert
    void insert(DrawDot dot);

    default void insertWrap(Dot dot) {
        // The pen SDK Dot is converted to a row by BookPointDBRebuildUtil.toDrawDot before the
        // plain insert.
        insert(BookPointDBRebuildUtil.toDrawDot(dot));
    }
}
