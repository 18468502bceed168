/*
 * Room access to the user's shelf of note books. insertWrap turns a cloud entry into a MyBook row,
 * copying the printing range from the library book named by its exerciseId. Any insert replaces a
 * row with the same sBookId. updateSealed archives a book, so getTargetBookWithExerciseId stops
 * returning it.
 */
package cn.selritor.notepad.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cn.selritor.notepad.bean.CloudBookBean;
import cn.selritor.notepad.util.NumberUtil;

import java.util.List;

@Dao
public interface MyBookDao {
    @Query("SELECT * FROM MyBook")
    List<MyBook> getBooks();

    @Query("SELECT * FROM MyBook WHERE sBookId = :sBookId")
    MyBook getTargetBookWithSBookId(String sBookId);

    /**
     * The open (not sealed) book written on the given printed book, or null.
     */
    @Query("SELECT * FROM MyBook WHERE exerciseId = :exerciseId AND isSealed = 0 LIMIT 1")
    MyBook getTargetBookWithExerciseId(String exerciseId);

    @Query("UPDATE MyBook SET isSealed = 1 WHERE sBookId = :sBookId")
    void updateSealed(String sBookId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertWrap(MyBook book);

    /**
     * Stores a cloud shelf entry; its printing range comes from the local book library.
     */
    default void insertWrap(CloudBookBean.BookCollectionBean bean) {
        // This reads through the AppDatabase singleton, so the library row must already be stored
        // for the printing range to be filled.
        BookLibrary library = AppDatabase.getInstance().bookLibraryDao().getById(bean.getExerciseId());
        // If the library book is not stored, printingId becomes the empty string rather than null.
        // isSealed arrives as a string and is parsed with NumberUtil.parseInt.
        MyBook book = new MyBook(String.valueOf(bean.getBookId()), bean.getBookName(), bean.getExerciseId(),
                bean.getHeight(), bean.getWidth(), NumberUtil.parseInt(bean.getIsSealed()),
                library == null ? "" : library.printingId, bean.getType(), bean.getIp());
        // The constructor has no cover parameter, so cover is set here before the replacing
        // insert.
        book.cover = bean.getCover();
        insertWrap(book);
    }
}
