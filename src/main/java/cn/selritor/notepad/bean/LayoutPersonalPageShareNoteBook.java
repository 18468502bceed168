/*
 * Renders one row of a personal page with four fixed book slots from a generated view binding.
 * setData fills the slots in order from a list of shared note books and hides the slots it does
 * not fill. setOnItemClickedListener supplies the receiver for clicks and long clicks. The
 * listener is read at click time, so it may be set before or after setData.
 */
package cn.selritor.notepad.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selritor.notepad.databinding.LayoutPersonalPageShareNoteBookBinding;
import cn.selritor.notepad.util.ImageLoader;

import java.util.List;

/** One row of up to four shared note books on a personal page. */
public class LayoutPersonalPageShareNoteBook extends LinearLayout {
    /**
     * The four arrays are parallel: index i in each holds the views of slot i, and setData relies
     * on that alignment.
     */
    private final View[] items;
    private final ImageView[] covers;
    private final ImageView[] finishes;
    private final TextView[] names;
    private OnNoteClickListener listener;

    public LayoutPersonalPageShareNoteBook(Context context) {
        super(context);
        // Inflates with this view as the parent and attaches at once, so the binding's views
        // become children of this LinearLayout.
        LayoutPersonalPageShareNoteBookBinding b = LayoutPersonalPageShareNoteBookBinding.inflate(LayoutInflater.from(context), this, true);
        items = new View[]{b.clItem1, b.clItem2, b.clItem3, b.clItem4};
        covers = new ImageView[]{b.ivItemNoteCover1, b.ivItemNoteCover2, b.ivItemNoteCover3, b.ivItemNoteCover4};
        finishes = new ImageView[]{b.ivItemNoteFinish1, b.ivItemNoteFinish2, b.ivItemNoteFinish3, b.ivItemNoteFinish4};
        names = new TextView[]{b.ivItemNoteName1, b.ivItemNoteName2, b.ivItemNoteName3, b.ivItemNoteName4};
    }

    /** Shows the first four books; unused slots stay invisible so the row keeps its spacing. */
    public void setData(List<GroupSharedBooksBean.SharedNoteBook> list) {
        for (int i = 0; i < items.length; i++) {
            // A null or short list leaves the remaining slots empty. For example, two books fill
            // slots 0 and 1, and slots 2 and 3 get null. Books past the fourth are ignored.
            GroupSharedBooksBean.SharedNoteBook book = list != null && i < list.size() ? list.get(i) : null;
            items[i].setVisibility(book == null ? INVISIBLE : VISIBLE);
            if (book == null) {
                // Clearing the handlers keeps a reused slot from firing for a book it showed
                // before.
                items[i].setOnClickListener(null);
                items[i].setOnLongClickListener(null);
                continue;
            }
            ImageLoader.loadImage(getContext(), book.getCover(), covers[i]);
            // Only the exact string "1" shows the finish mark; null or any other value hides it
            // with GONE.
            finishes[i].setVisibility("1".equals(book.getIsSealed()) ? VISIBLE : GONE);
            names[i].setText(book.getBookName());
            items[i].setOnClickListener(v -> {
                if (listener != null) listener.onItemClicked(book);
            });
            items[i].setOnLongClickListener(v -> {
                if (listener != null) listener.onItemLongClicked(book);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            });
        }
    }

    public void setOnItemClickedListener(OnNoteClickListener listener) {
        this.listener = listener;
    }

    public interface OnNoteClickListener {
        void onItemClicked(GroupSharedBooksBean.SharedNoteBook book);

        void onItemLongClicked(GroupSharedBooksBean.SharedNoteBook book);
    }
}
