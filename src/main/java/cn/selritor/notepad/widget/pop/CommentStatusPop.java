/*
 * Builds a drop-down list under an anchor, with one centred text row for each label it is given.
 * The rows are made in code when the popup is created. Tapping a row reports that row's position
 * and label to the optional listener, then closes the list. Subclasses pass their own labels
 * through the protected constructor.
 */
package cn.selritor.notepad.widget.pop;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.selritor.notepad.R;

import com.lxj.xpopup.core.AttachPopupView;

/**
 * List under the comment status filter: all (0), waiting (1), commented (2), not commented (3).
 * A choice reports its index and label and closes the list.
 */
public class CommentStatusPop extends AttachPopupView {
    private final String[] mItems;
    private OnSelectListener mListener;

    public CommentStatusPop(Fragment fragment) {
        this(fragment, fragment.getString(R.string.comment_status_all), fragment.getString(R.string.comment_status_wait),
                fragment.getString(R.string.comment_status_already), fragment.getString(R.string.comment_status_none));
    }

    /**
     * The order of the labels fixes the indexes that are reported, starting at 0. A subclass with
     * two labels therefore reports 0 or 1.
     */
    protected CommentStatusPop(Fragment fragment, String... items) {
        super(fragment.requireContext());
        mItems = items;
    }

    public CommentStatusPop setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The popup's layout root must be a LinearLayout, because the rows are appended to it
        // directly.
        LinearLayout list = (LinearLayout) getPopupImplView();
        int pad = getResources().getDimensionPixelSize(R.dimen.sw_14dp);
        for (int i = 0; i < mItems.length; i++) {
            // A per-row copy of the loop counter, captured by the click lambda, so each row
            // reports its own position.
            int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(mItems[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad, pad, pad);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_212121));
            tv.setOnClickListener(v -> {
                // The listener runs before the dismiss. A tap with no listener set still closes
                // the list.
                if (mListener != null) mListener.onSelect(index, mItems[index]);
                dismiss();
            });
            list.addView(tv);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_select_list;
    }

    public interface OnSelectListener {
        void onSelect(int type, String text);
    }
}
