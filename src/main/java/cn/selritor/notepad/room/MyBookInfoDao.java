/*
 * Room access to the page rows of note books: list, fetch, delete and insert by sBookId and
 * pageId. Inserts replace an existing row with the same key, so insertWrapper overwrites a page's
 * bookmark flag with the cloud value.
 */
package cn.selritor.notepad.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cn.selritor.notepad.bean.NoteCloudBookBean;

import java.util.List;

@Dao
public interface MyBookInfoDao {
    @Query("SELECT * FROM MyBookInfo WHERE sBookId = :sBookId")
    List<MyBookInfo> getAllBookInfoWithSBookId(String sBookId);

    @Query("SELECT * FROM MyBookInfo WHERE sBookId = :sBookId AND pageId = :pageId")
    MyBookInfo getBookInfoWithSBookIdAndPageId(String sBookId, String pageId);

    @Query("DELETE FROM MyBookInfo WHERE sBookId = :sBookId AND pageId = :pageId")
    void deleteWithSBookIdAndPageId(String sBookId, String pageId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MyBookInfo info);

    /**
     * Only pageId and isBookmark come from the cloud page; sBookId is supplied by the caller.
     */
    default void insertWrapper(String sBookId, NoteCloudBookBean.DataBean page) {
        insert(new MyBookInfo(sBookId, page.getPageId(), page.getIsBookmark()));
    }
}
