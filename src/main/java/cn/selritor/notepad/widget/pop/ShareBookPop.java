/*
 * Lets the user pick one of their locally stored books and then opens the share screen for that
 * book within the given group. Books are loaded from the database in onCreate. The selection is
 * kept both in each book's type field and in bookId, which the agree button reads.
 */
package cn.selritor.notepad.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.ShareNoteActivity;
import cn.selritor.notepad.adapter.NoteSimpleAdapter;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.room.MyBook;
import cn.selritor.notepad.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

public class ShareBookPop extends CenterPopupView {

    private Context context;
    /**
     * bookId stays null until a row is tapped, which is how the agree button knows nothing was
     * chosen.
     */
    private String groupId, bookId;

    public ShareBookPop(@NonNull Context context, String groupId) {
        super(context);
        this.context = context;
        this.groupId = groupId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView view = this.findViewById(R.id.recyclerView);
        this.findViewById(R.id.reject).setOnClickListener(view1 -> dismiss());
        this.findViewById(R.id.agree).setOnClickListener(view1 -> {
            // Without a selection the popup stays open and only a toast is shown.
            if (TextUtils.isEmpty(bookId)) {
                ToastUtil.showToast(context.getString(R.string.share_note_book_no_select_notice));
                return;
            }
            ShareNoteActivity.startShareActivity(getContext(), groupId, bookId);
            dismiss();
        });
        try {
            List<MyBook> books = AppDatabase.getInstance().myBookDao().getBooks();
            // All books start unmarked; type 100 is used below as the selected mark.
            for (MyBook b : books) b.type = 0;
            NoteSimpleAdapter adapter = new NoteSimpleAdapter(context, books);
            view.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                    // Clearing every mark before setting one keeps at most one book selected. For
                    // example, tapping row 2 after row 0 resets row 0 to 0 and sets row 2 to 100.
                    for (MyBook b : adapter.getData()) b.type = 0;
                    adapter.getData().get(position).type = 100;
                    bookId = adapter.getData().get(position).sBookId;
                    // Refreshes all rows with a payload so the old and new selections redraw
                    // together.
                    adapter.notifyItemRangeChanged(0, adapter.getData().size(), 0);
                }
            });
        } catch (Exception e) {
            // If loading fails, the error is only printed and the list keeps no adapter, so
            // nothing can be selected.
            e.printStackTrace();
        }

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_share_book;
    }
}
