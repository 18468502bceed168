/*
 * Room access to the printed-book library. It looks up rows by id and finds which library book's
 * printing ranges cover a pen book and page. It also replaces rows while keeping a background URL
 * set earlier. getTargetBookLibrary narrows the candidates with a LIKE query, then checks the
 * exact ranges in Java.
 */
package cn.selritor.notepad.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface BookLibraryDao {
    @Query("SELECT * FROM BookLibrary WHERE sBookId = :sBookId")
    BookLibrary getById(String sBookId);

    /**
     * The pattern matches any printingId holding the id followed by a dot, so bookId 12 matches
     * both "12.3" and "112.3". This is only a coarse filter, which is why contains() is checked
     * afterwards.
     */
    @Query("SELECT * FROM BookLibrary WHERE printingId LIKE '%' || :bookId || '.%'")
    List<BookLibrary> getWithPrintedBook(int bookId);

    /**
     * The library book whose printing ranges hold this pen book and page, or null.
     */
    default BookLibrary getTargetBookLibrary(int bookId, int pageId) {
        // The first candidate in query order that contains the page wins; with no candidates the
        // result is null.
        for (BookLibrary library : getWithPrintedBook(bookId)) {
            if (library.contains(bookId, pageId)) return library;
        }
        return null;
    }

    default boolean notSupportedBook(int bookId, int pageId) {
        return getTargetBookLibrary(bookId, pageId) == null;
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookLibrary library);

    /**
     * Replaces the row but keeps the background URL set by updateWrap.
     */
    default void insertWrap(BookLibrary library) {
        BookLibrary old = getById(library.sBookId);
        // Only a null ip inherits the stored value; any other value, even an empty string,
        // replaces it when REPLACE rewrites the row.
        if (old != null && library.ip == null) library.ip = old.ip;
        insert(library);
    }

    @Query("UPDATE BookLibrary SET ip = :ip WHERE sBookId = :sBookId")
    void updateWrap(String sBookId, String ip);
}
