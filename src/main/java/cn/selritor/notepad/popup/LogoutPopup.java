/*
 * Attached panel with logout and cancel buttons, as wide as the activity's window. Both buttons
 * route through onClick: logout notifies the listener, and either button then dismisses.
 */
package cn.selritor.notepad.popup;

import android.app.Activity;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.PopupLogoutBinding;

import com.lxj.xpopup.core.AttachPopupView;

public class LogoutPopup extends AttachPopupView implements View.OnClickListener {

    private final Activity mContext;
    private PopupLogoutBinding mBinding;
    private ClickListener mListener;

    public interface ClickListener {
        void onClickLogout();
    }

    public LogoutPopup(Activity activity) {
        super(activity);
        this.mContext = activity;
    }


    @Override
    protected int getPopupWidth() {
        // getWidth returns 0 until the decor view has been laid out, so showing too early yields a
        // zero width.
        if (mContext.getWindow().getDecorView() != null) {
            return mContext.getWindow().getDecorView().getWidth();
        }
        return super.getPopupWidth();
    }

    private void setListener() {
        mBinding.tvPopupLogout.setOnClickListener(this);
        mBinding.tvPopupLogoutCancel.setOnClickListener(this);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mBinding = PopupLogoutBinding.bind(getPopupImplView());
        setFocusable(true);
        setListener();

    }

    @Override
    public void onClick(View view) {
        // With no listener set, clicks return here before dismiss and neither button closes the
        // panel, so set the listener before showing.
        if (mListener == null){
            return;
        }
        if (view.getId()==R.id.tv_popup_logout){
            mListener.onClickLogout();
        }
        dismiss();
    }

    public LogoutPopup setClickListener(ClickListener listener) {
        mListener = listener;
        return this;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_logout;
    }

}
