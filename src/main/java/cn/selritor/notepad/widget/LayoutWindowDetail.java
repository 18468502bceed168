/*
 * Builds a horizontal bar of three equal-width text actions and forwards their taps to one
 * listener. The like and share handlers are found by child index, so the order in which the
 * constructor adds items must stay. setData and setEnabled switch all three items together, and
 * setCommentCount rewrites only the comment label.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.WindowDetailBean;

/**
 * Action bar under a window detail: comment (with the comment count), like and share.
 */
public class LayoutWindowDetail extends LinearLayout {
    private final TextView mComment;
    private ClickListener mListener;

    public LayoutWindowDetail(Context context) {
        this(context, null);
    }

    public LayoutWindowDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // addItem appends, so this is child 0, and like and share below become children 1 and 2.
        mComment = addItem("评论");
        addItem("点赞");
        addItem("分享");
        // Each handler reads mListener at tap time, so setClickListener may be called before or
        // after construction; with no listener a tap does nothing.
        mComment.setOnClickListener(v -> { if (mListener != null) mListener.onClickComment(); });
        getChildAt(1).setOnClickListener(v -> { if (mListener != null) mListener.onClickLike(); });
        getChildAt(2).setOnClickListener(v -> { if (mListener != null) mListener.onClickShared(); });
    }

    private TextView addItem(String text) {
        TextView tv = new TextView(getContext());
        int pad = getResources().getDimensionPixelSize(R.dimen.sw_10dp);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        tv.setText(text);
        // A width of 0 with weight 1 splits the bar's width evenly among the three items.
        addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    /**
     * Enables the actions once a detail is loaded. The detail bean carries no like or comment
     * counts; the comment count comes from setCommentCount.
     */
    public void setData(WindowDetailBean bean) {
        setEnabled(bean != null && bean.getData() != null);
    }

    public void setCommentCount(int count) {
        // Zero or a negative count shows the bare label; 12 gives the label, a space and 12.
        mComment.setText(count > 0 ? "评论 " + count : "评论");
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling only the parent would leave the children clickable, so each child is switched
        // as well.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setEnabled(enabled);
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    public interface ClickListener {
        void onClickComment();

        void onClickLike();

        void onClickShared();
    }
}
