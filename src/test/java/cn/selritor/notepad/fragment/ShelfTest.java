/*
 * Robolectric tests for the notebook shelf: a printed book is added by scanning its QR code, then
 * renamed, archived and deleted through the long-press popup. The static helpers are shared with
 * PagesTest. fragment walks nested fragment managers, cell reads the shelf's RecyclerView, and
 * scanBook returns a QR result to MainActivity instead of running the scanner. Each step that
 * depends on loaded data is followed by an await on the expected state.
 */
package cn.selritor.notepad.fragment;

import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.ScanActivity;
import cn.selritor.notepad.room.AppDatabase;

/** The notebook shelf, and adding a notebook by its QR code. */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {
    /**
     * Runs once before the class's tests and asks the shared backend for its port, discarding the
     * result.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    /**
     * Depth-first search of fm and each child fragment manager for the first visible fragment of
     * the given type. A hidden match is skipped, but its children are still searched; the result
     * is null when none is visible.
     */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
            T inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The shelf's cell whose name reads name (null when none shows). */
    public static View cell(MainActivity main, String name) {
        // Returns null while the notes fragment isn't visible, so callers can use cell inside
        // await.
        NoteFragment note = fragment(main.getSupportFragmentManager(), NoteFragment.class);
        if (note == null) return null;
        RecyclerView rv = note.getView().findViewById(R.id.rv_note);
        // Only the RecyclerView's laid-out children are scanned, so a cell scrolled off screen
        // counts as absent.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(R.id.iv_item_note_name);
            // A name view that exists but isn't VISIBLE does not match.
            if (tv != null && tv.getVisibility() == View.VISIBLE && name.equals(tv.getText().toString())) return rv.getChildAt(i);
        }
        return null;
    }

    /** Opens the notes tab, taps the title's add, the "add" card, and scans the printed book's QR code. */
    public static void scanBook(MainActivity main, int bookNo) {
        TestApp.click(main, R.id.group_note);
        // Waits for the library entry of bookNo, whose QR code is read after the scanner is
        // started.
        await(() -> AppDatabase.getInstance().bookLibraryDao().getTargetBookLibrary(bookNo, 1) != null);
        await(() -> fragment(main.getSupportFragmentManager(), NoteFragment.class) != null);
        fragment(main.getSupportFragmentManager(), NoteFragment.class).getView().findViewById(R.id.iv_icon_scan).performClick();
        await(() -> fragment(main.getSupportFragmentManager(), CustomBookFragment.class) != null);
        CustomBookFragment custom = fragment(main.getSupportFragmentManager(), CustomBookFragment.class);
        RecyclerView rv = custom.getView().findViewById(R.id.rv_note);
        // The tap goes to the add list's second cell, index 1, so at least two cells must be
        // bound.
        await(() -> rv.getChildCount() > 1);
        rv.getChildAt(1).findViewById(R.id.iv_item_note_cover).performClick();
        // The tap starts ScanActivity for a result. Instead of running it, the book's stored QR
        // code is returned under SCAN_RESULT with RESULT_OK.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        String qr = AppDatabase.getInstance().bookLibraryDao().getTargetBookLibrary(bookNo, 1).qrCode;
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", qr));
    }

    @Test
    public void scanAddsPrintedBook() {
        MainActivity main = TestApp.signIn("13800000211", "扫码");
        scanBook(main, 101);
        // Scanning book 101 must add a shelf cell bearing that printed book's name.
        await(() -> cell(main, "A4 作业本") != null);
    }

    @Test
    public void renameArchiveDelete() {
        MainActivity main = TestApp.signIn("13800000212", "书架");
        scanBook(main, 102);
        await(() -> cell(main, "B5 练习本") != null);

        // Each action starts with a long press on the cover, which opens the book's popup.
        cell(main, "B5 练习本").findViewById(R.id.iv_item_note_cover).performLongClick();
        TestApp.click(main, R.id.tv_popup_rename_book_rename);
        // Idling lets the rename popup's edit field appear before the new name is typed.
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.type(main, R.id.et_popup_edit_name, "物理");
        TestApp.click(main, R.id.tv_popup_edit_name_sure);
        await(() -> cell(main, "物理") != null);

        cell(main, "物理").findViewById(R.id.iv_item_note_cover).performLongClick();
        TestApp.click(main, R.id.tv_popup_rename_book_back);
        TestApp.click(main, R.id.tv_popup_tip_sure);
        // Archiving keeps the cell on the shelf and makes its finish mark visible.
        await(() -> cell(main, "物理").findViewById(R.id.iv_item_note_finish).getVisibility() == View.VISIBLE);

        cell(main, "物理").findViewById(R.id.iv_item_note_cover).performLongClick();
        TestApp.click(main, R.id.tv_popup_rename_book_delete);
        TestApp.click(main, R.id.tv_popup_tip_sure);
        // Deleting removes the cell, so cell returns null.
        await(() -> cell(main, "物理") == null);
    }
}
