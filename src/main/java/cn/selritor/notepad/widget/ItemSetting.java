/*
 * Settings row built from an inflated layout with a main tip, an optional second tip, an extra
 * view, an arrow and a colour swatch. When it is created from XML, the constructor reads four
 * attributes of the ItemSetting styleable by index and uses them to set the tips and to show or
 * hide the extra view and the arrow. Rows created in code skip that step and keep the layout
 * defaults. Later setters change the tips and the swatch, and the getters read the tip text back
 * from the views.
 */
package cn.selritor.notepad.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.SelectTeamActivity;
import cn.selritor.notepad.bean.MyCreateJoinTeamBean;
import cn.selritor.notepad.databinding.ItemSettingBinding;

public class ItemSetting extends ConstraintLayout {
    private ItemSettingBinding mBinding;
    private MyCreateJoinTeamBean.DataBean bean;
    private SelectTeamActivity mActivity;

    public ItemSetting(Context context) {
        super(context);
        initView(context);
    }

    /**
     * XML entry point; chains to the three-argument constructor with no default style attribute.
     */
    public ItemSetting(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ItemSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        if (attrs != null) {
            // The indices are positions in the ItemSetting styleable: 2 is the first tip, 3 the
            // second tip, 1 the extra view and 0 the arrow.
            @SuppressLint("Recycle") TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemSetting);
            String tip1 = typedArray.getString(2);
            if (tip1 != null && tip1.length() > 0) {
                mBinding.tvItemSettingTip1.setText(tip1);
            }
            String tip2 = typedArray.getString(3);
            if (tip2 != null && tip2.length() > 0) {
                mBinding.tvItemSettingTip2.setVisibility(VISIBLE);
                mBinding.tvItemSettingTip2.setText(tip2);
            } else {
                // A missing or empty second tip removes that line from the layout instead of
                // leaving a blank row.
                mBinding.tvItemSettingTip2.setVisibility(GONE);

            }
            // When these attributes are absent, the extra view defaults to hidden and the arrow to
            // shown.
            boolean isShow = typedArray.getBoolean(1, false);
            mBinding.viewItemSetting.setVisibility(isShow ? VISIBLE : GONE);
            boolean showArrow = typedArray.getBoolean(0, true);
            mBinding.arrow.setVisibility(showArrow ? VISIBLE : GONE);
            typedArray.recycle();
        }

    }

    private void initView(Context context) {
        mBinding = ItemSettingBinding.inflate(LayoutInflater.from(context), this, true);

    }

    /**
     * Also forces the line visible, in case the layout or a caller hid it.
     */
    public void setTip1(String tip) {
        mBinding.tvItemSettingTip1.setVisibility(VISIBLE);
        mBinding.tvItemSettingTip1.setText(tip);
    }

    public String getTip1() {
        return mBinding.tvItemSettingTip1.getText().toString();
    }

    public void setTip2(String tip) {
        mBinding.tvItemSettingTip2.setVisibility(VISIBLE);
        mBinding.tvItemSettingTip2.setText(tip);
    }

    public String getTip2() {
        return mBinding.tvItemSettingTip2.getText().toString();

    }

    /**
     * Takes a drawable resource id, and 0 clears the background; showColor and hideColor toggle
     * the swatch separately from this.
     */
    public void setBg(int bg) {
        mBinding.ivItemSettingColor.setBackgroundResource(bg);
    }

    public void showColor() {
        mBinding.ivItemSettingColor.setVisibility(VISIBLE);
    }

    public void hideColor() {
        mBinding.ivItemSettingColor.setVisibility(GONE);

    }

    public void setData(MyCreateJoinTeamBean.DataBean bean, SelectTeamActivity mActivity) {
        this.bean = bean;
        this.mActivity = mActivity;
    }

}
