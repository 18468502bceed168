/*
 * Keeps a page's edited point-code data as a JSON string, one row per sBookId and pageId.
 * insertWrapper serializes the list with GsonUtil and replaces any existing row for that page.
 * deleteWithSBookIdAndPageId removes the row.
 */
package cn.selritor.notepad.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cn.selritor.notepad.bean.BookPointDrawDotBean;
import cn.selritor.notepad.util.GsonUtil;

import java.util.List;

@Dao
public interface MyBookPageInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MyBookPageInfo info);

    default void insertWrapper(String sBookId, String pageId, List<BookPointDrawDotBean.DataBean> data, int countSize) {
        // countSize is stored as passed; it is not derived from the list.
        insert(new MyBookPageInfo(sBookId, pageId, GsonUtil.toJson(data), countSize));
    }

    @Query("DELETE FROM MyBookPageInfo WHERE sBookId = :sBookId AND pageId = :pageId")
    void deleteWithSBookIdAndPageId(String sBookId, String pageId);
}
