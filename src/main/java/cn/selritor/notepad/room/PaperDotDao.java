/*
 * Room queue of pen dots written on school paper. insertWrap copies each pen SDK Dot field by
 * field into a row. getAll reads rows in insertion order, and deleteUploaded removes rows up to
 * the last uploaded id so newer dots stay queued.
 */
package cn.selritor.notepad.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import cn.selritor.notepad.book.BookPointDBRebuildUtil;

import com.tqltech.tqlpencomm.bean.Dot;

import java.util.List;

@Dao
public interface PaperDotDao {
    @Query("SELECT COUNT(*) FROM PaperDot")
    int getCount();

    @Query("SELECT * FROM PaperDot ORDER BY id")
    List<PaperDot> getAll();

    @Query("DELETE FROM PaperDot WHERE id <= :maxId")
    void deleteUploaded(long maxId);

    @Insert
    void insert(PaperDot dot);

    default void insertWrap(Dot dot) {
        PaperDot p = new PaperDot();
        p.bookId = dot.BookID;
        p.pageId = dot.PageID;
        p.x = dot.x;
        p.y = dot.y;
        p.fx = dot.fx;
        p.fy = dot.fy;
        p.force = dot.force;
        // The enum ordinal is stored, so reordering the DotType constants would change what stored
        // rows mean.
        p.type = dot.type.ordinal();
        p.timelong = dot.timelong;
        // The colour int is kept as a string made by getColorString, matching the string colour of
        // DrawDot.
        p.color = BookPointDBRebuildUtil.getColorString(dot.color);
        insert(p);
    }
}
