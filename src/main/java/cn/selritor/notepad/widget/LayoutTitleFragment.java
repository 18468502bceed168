/*
 * Provides a fragment title bar with a title and a scan icon. The title, whether the scan icon
 * shows and whether the bottom line shows come from attributes of the title styleable, read by
 * index. Scan clicks go to a single ClickListener that the host sets.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.databinding.LayoutTitleFragmentBinding;

public class LayoutTitleFragment extends ConstraintLayout {
    private final LayoutTitleFragmentBinding mBinding;
    private MainActivity mainActivity;
    private ClickListener mClickListener;

    public LayoutTitleFragment(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LayoutTitleFragment(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = LayoutTitleFragmentBinding.inflate(LayoutInflater.from(context), this, true);
        // Without attributes, the inflated layout keeps its own defaults for the title, icon and
        // line.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.title);
            String title = typedArray.getString(6);
            // An empty or missing title leaves the title text from the layout untouched.
            if (title != null && title.length() > 0) {
                mBinding.tvTitleFragment.setText(title);
            }
            // The scan icon is shown unless the attribute turns it off. The bottom line is hidden
            // unless the attribute turns it on.
            boolean showScan = typedArray.getBoolean(4,true);
            boolean showBottomLine = typedArray.getBoolean(2,false);
            mBinding.ivIconScan.setVisibility(showScan ? VISIBLE : GONE);
            mBinding.viewLine.setVisibility(showBottomLine ? VISIBLE : GONE);
            // Recycled only after all three values are read.
            typedArray.recycle();
        }
        setListener();
    }

    public void setMainActivity(MainActivity activity) {
        this.mainActivity = activity;
    }

    /**
     * Replacing the icon also forces it visible. The boolean overload only toggles visibility and
     * keeps the image.
     */
    public void setIcon(int iconId) {
        mBinding.ivIconScan.setVisibility(VISIBLE);
        mBinding.ivIconScan.setImageResource(iconId);
    }

    public void setIcon(boolean isShow) {
        mBinding.ivIconScan.setVisibility(isShow ? VISIBLE : GONE);
    }

    private void setListener() {
        mBinding.ivIconScan.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onClickScan();
            }
        });
    }

    /**
     * The click handler checks for a listener at tap time, so the listener can be set after
     * construction.
     */
    public void setClickListener(ClickListener listener) {
        this.mClickListener = listener;
    }

    public interface ClickListener {
        void onClickScan();
    }
}
