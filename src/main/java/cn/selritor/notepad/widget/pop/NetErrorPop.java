/*
 * Center popup that tells the user about a network error and has one button that only closes it.
 */
package cn.selritor.notepad.widget.pop;

import android.content.Context;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.PopNetErrorBinding;

import com.lxj.xpopup.core.CenterPopupView;

public class NetErrorPop extends CenterPopupView {
    public NetErrorPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        PopNetErrorBinding mBinding = PopNetErrorBinding.bind(getPopupImplView());

        // Nothing is reported back to the caller; closing is the whole action.
        mBinding.sure.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_net_error;
    }
}
