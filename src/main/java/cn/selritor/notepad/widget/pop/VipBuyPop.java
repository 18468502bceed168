/*
 * Shows a bottom sheet with two membership options that behave as a radio pair. Each option sets
 * the submit label to its price and records a type code, 1 or 2. The real option is selected when
 * the sheet is created, and submitting only reports the type to the listener.
 */
package cn.selritor.notepad.widget.pop;

import android.content.Context;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.PopVipBuyBinding;

import com.lxj.xpopup.core.BottomPopupView;

public class VipBuyPop extends BottomPopupView {

    private PopVipBuyBinding mBinding;
    /**
     * 1 for the real option, 2 for the virtual option; the initial performClick below sets it to
     * 1.
     */
    private int type;
    private OnSelectListener listener;


    public VipBuyPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mBinding = PopVipBuyBinding.bind(getPopupImplView());

        mBinding.vipReal.setOnClickListener(v -> {
            mBinding.vipReal.setChecked(true);
            mBinding.vipVirtual.setChecked(false);
            mBinding.btVipBuySubmit.setText(String.format(getResources().getString(R.string.vip_buy), "780"));
            type = 1;
        });

        mBinding.vipVirtual.setOnClickListener(v -> {
            mBinding.vipReal.setChecked(false);
            mBinding.vipVirtual.setChecked(true);
            mBinding.btVipBuySubmit.setText(String.format(getResources().getString(R.string.vip_buy), "380"));
            type = 2;
        });

        // Runs the real option's listener, so the button label and type are filled before the user
        // taps anything.
        mBinding.vipReal.performClick();

        mBinding.btVipBuySubmit.setOnClickListener(v -> {
            // Does not dismiss the sheet; closing it is left to the listener, and with no listener
            // the tap does nothing.
            if (null != listener) listener.onResult(type);
        });

    }

    /**
     * Returns this so it can be chained while building the popup; it only needs to be set before
     * the submit tap.
     */
    public VipBuyPop setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnSelectListener {
        void onResult(int type);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_vip_buy;
    }
}
