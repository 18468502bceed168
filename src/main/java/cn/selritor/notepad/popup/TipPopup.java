/*
 * Builds a centred confirm dialog with one or two lines of tip text and two buttons. It is
 * configured through chained setters that must run before the popup is created, because onCreate
 * reads the fields only once. Each button calls its listener method, if one is set, and then
 * dismisses.
 */
package cn.selritor.notepad.popup;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.PopupTipBinding;

import com.lxj.xpopup.core.CenterPopupView;

public class TipPopup extends CenterPopupView {

    private PopupTipBinding mBinding;
    private ClickListener mListener;
    private int color1, color2;
    private String tip1, tip2;
    private String button1, button2;


    public TipPopup(@NonNull Context mContext) {
        super(mContext);
        setFocusable(false);
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        mBinding = PopupTipBinding.bind(getPopupImplView());
        mBinding.tvPopupTipTip1.setText(tip1);
        // The second tip line is hidden when null or empty, so a one-line tip leaves no blank gap.
        if (tip2 != null && tip2.length() > 0) {
            mBinding.tvPopupTipTip2.setVisibility(VISIBLE);
            mBinding.tvPopupTipTip2.setText(tip2);
        } else mBinding.tvPopupTipTip2.setVisibility(GONE);

        // Null or empty labels, and colours equal to 0, keep whatever text and colour the layout
        // defines; a colour value of 0 therefore cannot be applied here.
        if (button1 != null && button1.length() > 0)
            mBinding.tvPopupTipCancel.setText(button1);

        if (button2 != null && button2.length() > 0)
            mBinding.tvPopupTipSure.setText(button2);

        if (color1 != 0)
            mBinding.tvPopupTipCancel.setTextColor(color1);

        if (color2 != 0)
            mBinding.tvPopupTipSure.setTextColor(color2);

        setListener();
    }

    private TipPopup setListener() {

        // The listener runs before dismiss, so it is called while the popup is still showing.
        mBinding.tvPopupTipSure.setOnClickListener(view -> {
            if (mListener != null) mListener.onClickSure();
            dismiss();
        });

        mBinding.tvPopupTipCancel.setOnClickListener(view -> {
            if (mListener != null) mListener.onClickCancel();
            dismiss();
        });
        return this;
    }


    public TipPopup setTip(String tip1, String tip2) {
        this.tip1 = tip1;
        this.tip2 = tip2;
        return this;
    }

    public TipPopup setButton(String button1, String button2) {
        this.button1 = button1;
        this.button2 = button2;
        return this;
    }

    public TipPopup setButtonColor(int color1, int color2) {
        this.color1 = color1;
        this.color2 = color2;
        return this;
    }

    public TipPopup setClickListener(ClickListener mListener) {
        this.mListener = mListener;
        return this;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_tip;
    }

    public interface ClickListener {

        void onClickSure();

        void onClickCancel();

    }
}
