/*
 * Centered notice with a single confirm button whose click calls the optional listener and then
 * dismisses. The listener is read at click time, so it may be set before or after show.
 */
package cn.selritor.notepad.popup;

import android.content.Context;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.PopupKickedBinding;

import com.lxj.xpopup.core.CenterPopupView;

public class KickedPopup extends CenterPopupView{

    private PopupKickedBinding mBinding;
    private ClickListener mListener;

    private Context mContext;

    public interface ClickListener {

        void onClickSure();
    }

    public KickedPopup(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mBinding = PopupKickedBinding.bind(getPopupImplView());
        setFocusable(false);
        setListener();
    }

    private void setListener() {
        // A missing listener still lets the button close the popup.
        mBinding.tvPopupKickedSure.setOnClickListener(view -> {
            if (mListener!=null){
                mListener.onClickSure();
            }
            dismiss();
        });
    }

    public KickedPopup setClickListener(ClickListener listener) {
        mListener=listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_kicked;
    }
}
