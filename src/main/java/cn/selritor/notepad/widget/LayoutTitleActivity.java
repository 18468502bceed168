/*
 * Provides an activity title bar with a back icon, an optional scan icon and an optional save
 * text. Clicks are forwarded to two separate listeners. The XML attributes of the title styleable,
 * read by index, set the title text, the bar color, whether the divider shows, and the save text
 * and its color. The background setters and the remaining methods all act on the inner views
 * rather than on this layout.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.LayoutTitleActivityBinding;

public class LayoutTitleActivity extends ConstraintLayout {
    private final LayoutTitleActivityBinding mBinding;
    private OnClickListener mListener;
    private OnClickSaveListener mSaveListener;

    /**
     * Chains to the three-argument constructor with no default style attribute.
     */
    public LayoutTitleActivity(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LayoutTitleActivity(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = LayoutTitleActivityBinding.inflate(LayoutInflater.from(context), this, true);
        // The handlers check for a listener at click time, so listeners can be set at any point
        // after construction.
        mBinding.ivLayoutTitleBack.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickBack();
            }
        });
        mBinding.ivIconScan.setOnClickListener(v -> {
            if (mSaveListener != null) {
                mSaveListener.onClickScan();
            }
        });
        mBinding.tvSave.setOnClickListener(v -> {
            if (mSaveListener != null) {
                mSaveListener.onClickSave();
            }
        });
        // When the view is created in code without attributes, the layout keeps its inflated
        // defaults and the save text's visibility stays as inflated.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.title);
            String title = typedArray.getString(6);
            // With no bar color set, the bar is opaque white. A color of 0, which is fully
            // transparent, hides the divider line; any other color, including the default white,
            // shows it.
            int backgroundColor = typedArray.getColor(5, 0xFFFFFFFF);
            mBinding.titleBar.setBackgroundColor(backgroundColor);
            mBinding.dividerLine.setVisibility(backgroundColor == 0 ? GONE : VISIBLE);
            if (title != null && title.length() > 0) {
                mBinding.tvTitle.setText(title);
            }
            String saveText = typedArray.getString(0);
            // When no save color is given, the text uses the 668cff color resource.
            int color = typedArray.getColor(1, getResources().getColor(R.color.color_668cff));
            // All values are read before recycling, because the TypedArray must not be used
            // afterward.
            typedArray.recycle();
            // An empty or missing save text hides the save view with GONE, so it takes no space.
            if (saveText != null && saveText.length() > 0) {
                mBinding.tvSave.setVisibility(VISIBLE);
                mBinding.tvSave.setText(saveText);
                mBinding.tvSave.setTextColor(color);
            } else {
                mBinding.tvSave.setVisibility(GONE);
            }
        }
    }

    /**
     * Overrides the inherited setters so that backgrounds go to the inner title bar instead of
     * this container.
     */
    @Override
    public void setBackgroundResource(int background) {
        mBinding.titleBar.setBackgroundResource(background);
    }

    @Override
    public void setBackgroundColor(int background) {
        mBinding.titleBar.setBackgroundColor(background);
    }

    public void setTitle(String title) {
        mBinding.tvTitle.setText(title);
    }
    public String getTitle() {
        // Wraps the CharSequence in String.valueOf, so a null text would come back as the string
        // "null", not as null.
        return String.valueOf(mBinding.tvTitle.getText());
    }
    public String getSave(){
        return String.valueOf(mBinding.tvSave.getText());
    }
    public void setSave(String save){
        mBinding.tvSave.setText(save);
    }

    /**
     * Setting an icon also makes the scan icon visible, even if the XML or hideScanIcon hid it.
     */
    public void setIcon(int src) {
        mBinding.ivIconScan.setImageResource(src);
        mBinding.ivIconScan.setVisibility(VISIBLE);
    }

    public void setBack(int src) {
        mBinding.ivLayoutTitleBack.setImageResource(src);
        mBinding.ivLayoutTitleBack.setVisibility(VISIBLE);
    }

    public View getBack(){
        return mBinding.ivLayoutTitleBack;
    }

    public void hideScanIcon() {
        mBinding.ivIconScan.setVisibility(GONE);
    }

    public void showScanIcon() {
        mBinding.ivIconScan.setVisibility(VISIBLE);
    }

    public void setSaveColor(int color) {
        mBinding.tvSave.setTextColor(color);
    }

    /**
     * The parameter is the nested OnClickListener type, so this overloads rather than replaces
     * View's setOnClickListener. It sets only the back-icon callback.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    public void setOnClickSaveListener(OnClickSaveListener listener) {
        this.mSaveListener = listener;
    }

    public interface OnClickListener {
        void onClickBack();
    }

    public interface OnClickSaveListener {
        void onClickScan();

        void onClickSave();
    }
}
