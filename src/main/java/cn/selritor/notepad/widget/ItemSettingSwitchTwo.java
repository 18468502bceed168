/*
 * Variant of the switch settings row whose layout has a second tip line, filled from the
 * ItemSetting styleable only at construction. Every checked change on the switch, whether tapped
 * or set through setSwitch, is forwarded to the current SwitchChangeListener if one is set. Its
 * SwitchChangeListener is its own nested type, so a listener written for ItemSettingSwitch cannot
 * be passed here.
 */
package cn.selritor.notepad.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.ItemSettingWithSwitchTwoBinding;

public class ItemSettingSwitchTwo extends ConstraintLayout {
    private ItemSettingWithSwitchTwoBinding mBinding;
    private SwitchChangeListener mListener;

    public ItemSettingSwitchTwo(Context context) {
        super(context);
        initView(context);
    }

    public ItemSettingSwitchTwo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSettingSwitchTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        if (attrs != null) {
            // Indices 2 and 3 fill the two tip lines and index 1 controls the extra view. Unlike
            // ItemSetting, an empty second tip keeps the layout's own text and visibility.
            @SuppressLint("Recycle") TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemSetting);
            String tip1 = typedArray.getString(2);
            if (tip1 != null && tip1.length() > 0) {
                mBinding.tvItemSettingWithSwitchTip1.setText(tip1);
            }
            String tip2 = typedArray.getString(3);
            if (tip2 != null && tip2.length() > 0) {
                mBinding.tvItemSettingWithSwitchTip2.setText(tip2);
            }
            boolean isShow = typedArray.getBoolean(1, false);
            mBinding.viewItemSettingWithSwitch.setVisibility(isShow ? VISIBLE : GONE);
            typedArray.recycle();
        }
        // The lambda reads mListener on each change instead of capturing it, so
        // setSwitchChangeListener still takes effect after construction.
        mBinding.switchItemSettingWithSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null) {
                mListener.onChange(isChecked);
            }
        });
    }

    /**
     * Only blocks taps; setSwitch can still change the state.
     */
    public void setSwitchUnClick() {
        mBinding.switchItemSettingWithSwitch.setClickable(false);
    }

    private void initView(Context context) {
        mBinding = ItemSettingWithSwitchTwoBinding.inflate(LayoutInflater.from(context), this, true);

    }

    public void setTip(String tip) {
        mBinding.tvItemSettingWithSwitchTip1.setVisibility(VISIBLE);
        mBinding.tvItemSettingWithSwitchTip1.setText(tip);
    }

    /**
     * Makes the switch visible and sets its state; an actual change of state reaches the listener.
     */
    public void setSwitch(boolean open) {
        mBinding.switchItemSettingWithSwitch.setVisibility(VISIBLE);
        mBinding.switchItemSettingWithSwitch.setChecked(open);
    }

    public void setSwitchChangeListener(SwitchChangeListener listener) {
        this.mListener = listener;
    }

    public interface SwitchChangeListener {
        void onChange(boolean isOpen);
    }
}
