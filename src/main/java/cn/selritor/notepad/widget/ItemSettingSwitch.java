/*
 * Settings row with a label, an optional extra view and a switch, configured from the same
 * ItemSetting styleable as the plain settings row. The constructor wires the switch's
 * checked-change callback to forward each change to whichever SwitchChangeListener is set at that
 * moment. The listener can therefore be set or replaced after construction, and changes made
 * before one is set are dropped. setSwitch, setProhibit and setSwitchUnClick adjust the switch
 * afterwards.
 */
package cn.selritor.notepad.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.ItemSettingWithSwitchBinding;

public class ItemSettingSwitch extends ConstraintLayout {
    private ItemSettingWithSwitchBinding mBinding;
    private SwitchChangeListener mListener;

    public ItemSettingSwitch(Context context) {
        super(context);
        initView(context);
    }

    public ItemSettingSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSettingSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        if (attrs != null) {
            // Reuses the ItemSetting attribute set, but only index 2 (label) and index 1 (extra
            // view) apply here; the arrow and second-tip indices are ignored.
            @SuppressLint("Recycle") TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemSetting);
            String tip1 = typedArray.getString(2);
            if (tip1 != null && tip1.length() > 0) {
                mBinding.tvItemSettingWithSwitchTip1.setText(tip1);
            }
            boolean isShow = typedArray.getBoolean(1, false);
            mBinding.viewItemSettingWithSwitch.setVisibility(isShow ? VISIBLE : GONE);
            typedArray.recycle();
        }
        // CompoundButton fires this for setChecked calls too, so a setSwitch that changes the
        // state also notifies a set listener.
        mBinding.switchItemSettingWithSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null) {
                mListener.onChange(isChecked);
            }
        });
    }

    private void initView(Context context) {
        mBinding = ItemSettingWithSwitchBinding.inflate(LayoutInflater.from(context), this, true);

    }

    /**
     * Stops taps from toggling the switch while leaving it enabled; setChecked still changes it.
     */
    public void setSwitchUnClick() {
        mBinding.switchItemSettingWithSwitch.setClickable(false);
    }

    public void setTip(String tip) {
        mBinding.tvItemSettingWithSwitchTip1.setVisibility(VISIBLE);
        mBinding.tvItemSettingWithSwitchTip1.setText(tip);
    }

    public void setSwitch(boolean open) {
        mBinding.switchItemSettingWithSwitch.setVisibility(VISIBLE);
        mBinding.switchItemSettingWithSwitch.setChecked(open);
    }

    /**
     * Passing true enables the switch and its taps; false disables both. The checked state is left
     * unchanged.
     */
    public void setProhibit(boolean open) {
        mBinding.switchItemSettingWithSwitch.setEnabled(open);
        mBinding.switchItemSettingWithSwitch.setClickable(open);
    }

    public void setSwitchChangeListener(SwitchChangeListener listener) {
        this.mListener = listener;
    }

    public interface SwitchChangeListener {
        void onChange(boolean isOpen);
    }
}
