/*
 * Shows notebooks in a sectioned list: header rows show a title, and book rows show cover, name,
 * sealed badge, status mask and a selection highlight. A book counts as selected when its id, as a
 * string, equals the static bookId of GroupBookDetailFragment for type 5, or of DrawFragment for
 * any other type, so selection is state shared with those fragments. convertPayloads lets callers
 * refresh just the selection and mask (payload 0) or just the name (payload 1) without reloading
 * the cover. An entry whose cover equals DEFAULT_COVER is a placeholder: it shows an add-cover
 * image, has no name and no long click.
 */
package cn.selritor.notepad.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.CloudBookBean;
import cn.selritor.notepad.bean.SectionNoteBook;
import cn.selritor.notepad.fragment.DrawFragment;
import cn.selritor.notepad.fragment.GroupBookDetailFragment;
import cn.selritor.notepad.global.GlobalNoteBook;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.widget.CheckableTextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NoteAdapter extends BaseSectionQuickAdapter<SectionNoteBook, BaseViewHolder> {

    /**
     * Hides the inherited mContext, so resources and images use the context given to the
     * constructor.
     */
    private final Context mContext;

    public NoteAdapter(Context mContext, List<SectionNoteBook> data) {
        // The first layout is for book rows, the second for section headers.
        super(R.layout.item_note, R.layout.head_note, data);
        this.mContext = mContext;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionNoteBook item) {
        helper.setText(R.id.title, item.header);
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, SectionNoteBook item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        // Header rows lack the cover and name views, so payload handling skips them.
        if (payloads.isEmpty() || item.isHeader) {
            return;
        }
        // Callers must pass only Integer payloads, since any other type fails with
        // ClassCastException when unboxed. Unknown integers are ignored.
        for (int it : (List<Integer>) (List) payloads) {
            switch (it) {
                case 0:
                    // The same selection rule as in convert, and the two must stay in step. For
                    // example, with book id 42 and type 5, the book is selected when
                    // GroupBookDetailFragment.bookId is "42".
                    boolean isSelected = TextUtils.equals(String.valueOf(item.t.getBookId()), item.t.getType() == 5 ?
                            GroupBookDetailFragment.bookId : DrawFragment.bookId);
                    ((CheckableTextView) helper.getView(R.id.iv_item_note_name)).setChecked(isSelected);
                    ((CheckableTextView) helper.getView(R.id.iv_item_note_name)).setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                    ImageView iv = helper.getView(R.id.iv_item_note_cover);
                    iv.setBackground(isSelected ? ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bg_item_note_select, null) : null);
                    // The mask is shown whenever status is non-zero.
                    helper.setGone(R.id.iv_item_note_mask, item.t.getStatus() != 0);
                    break;
                case 1:
                    // Payload 1 updates only the name text, leaving the cover image untouched.
                    helper.setText(R.id.iv_item_note_name, item.t.getBookName());
                    break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionNoteBook entity) {
        CloudBookBean.BookCollectionBean item = entity.t;
        // The placeholder entry gets the add-cover image and no title.
        if (GlobalNoteBook.DEFAULT_COVER.equals(item.getCover())) {
            ImageLoader.loadImage(mContext, R.drawable.bg_default_add_cover, (ImageView) helper.getView(R.id.iv_item_note_cover));
            helper.setGone(R.id.iv_item_note_name, false);
            // A recycled holder may still carry the long-click listener of a real book, so it is
            // cleared here.
            helper.getView(R.id.iv_item_note_cover).setOnLongClickListener(null);
            helper.getView(R.id.iv_item_note_cover).setLongClickable(false);
        } else {
            helper.setVisible(R.id.iv_item_note_name, true);
            ImageLoader.loadImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_item_note_cover));
            helper.setText(R.id.iv_item_note_name, item.getBookName());
            // Only real books register a long click.
            helper.addOnLongClickListener(R.id.iv_item_note_cover);
        }

        boolean isSelected = TextUtils.equals(String.valueOf(item.getBookId()), item.getType() == 5 ?
                GroupBookDetailFragment.bookId : DrawFragment.bookId);
        ((CheckableTextView) helper.getView(R.id.iv_item_note_name)).setChecked(isSelected);

        ((CheckableTextView) helper.getView(R.id.iv_item_note_name)).setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        ImageView iv = helper.getView(R.id.iv_item_note_cover);
        // A null background clears any highlight left on a recycled view.
        iv.setBackground(isSelected ? ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bg_item_note_select, null) : null);

        // The sealed flag is a string here, and only "1" shows the badge.
        helper.setVisible(R.id.iv_item_note_finish, item.getIsSealed().equals("1"));

        helper.setGone(R.id.iv_item_note_mask, item.getStatus() != 0);

        // Cover taps are reported for both placeholder and real books, so click handlers must tell
        // them apart.
        helper.addOnClickListener(R.id.iv_item_note_cover);
    }
}
