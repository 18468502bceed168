/*
 * Provides a title bar with a back icon and a replaceable save icon. Both icons report to one
 * OnClickListener. The title comes from the title styleable attribute at construction, or later
 * from setTitle.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.LayoutTitleWithIconBinding;
import cn.selritor.notepad.util.HLog;

public class LayoutTitleWithIcon extends ConstraintLayout {
    private final LayoutTitleWithIconBinding mBinding;
    private OnClickListener mListener;

    public LayoutTitleWithIcon(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * The click handlers check mListener when tapped, so taps before setOnClickListener do
     * nothing.
     */
    public LayoutTitleWithIcon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = LayoutTitleWithIconBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.ivLayoutTitleWithIconBack.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickBack();
            }
        });
        mBinding.ivSaveWithIcon.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickSave();
            }
        });
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.title);
            String title = typedArray.getString(6);
            // Recycled right after reading, since the title string is already taken out of the
            // array.
            typedArray.recycle();
            // An empty or missing title keeps whatever text the inflated layout holds.
            if (title != null && title.length() > 0) {
                mBinding.tvTitleWithIcon.setText(title);
            }
        }
    }

    public void setTitle(String title) {
        // Each title change is also written to the error log through HLog.
        HLog.e("title:" + title);
        mBinding.tvTitleWithIcon.setText(title);
    }

    public void setIcon(int id) {
        mBinding.ivSaveWithIcon.setImageResource(id);
    }


    /**
     * Takes the nested OnClickListener type, so this overloads View's setOnClickListener. It sets
     * the shared callback for both the back and save icons.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnClickListener {
        void onClickBack();
        void onClickSave();
    }
}
