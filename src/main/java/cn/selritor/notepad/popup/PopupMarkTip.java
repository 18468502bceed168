/*
 * Attached action sheet with publish, send, delete and cancel entries, as wide as the host
 * fragment's view. Each click forwards the matching action to ClickListener when one is set and
 * then dismisses; cancel falls to the default branch and only dismisses.
 */
package cn.selritor.notepad.popup;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.PopupMarkTipBinding;

import com.lxj.xpopup.core.AttachPopupView;

public class PopupMarkTip extends AttachPopupView implements View.OnClickListener {

    private Fragment mContext;
    private PopupMarkTipBinding mBinding;
    private ClickListener mListener;

    public interface ClickListener {
        void onClickDelete();

        void onClickPublish();

        void onClickSend();
    }

    /**
     * requireContext throws if the fragment is not attached, so construct the sheet only while it
     * is.
     */
    public PopupMarkTip(Fragment context) {
        super(context.requireContext());
        this.mContext = context;
    }

    @Override
    protected int getPopupWidth() {
        // The fragment's view is null before it is created or after it is destroyed; the library's
        // default width is the fallback.
        if (mContext.getView() != null) {
            return mContext.getView().getWidth();
        }
        return super.getPopupWidth();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mBinding = PopupMarkTipBinding.bind(getPopupImplView());
        setFocusable(true);
        setListener();
    }

    private void setListener() {
        mBinding.tvPopupMarkTipPublish.setOnClickListener(this);
        mBinding.tvPopupMarkTipSend.setOnClickListener(this);
        mBinding.tvPopupMarkTipDelete.setOnClickListener(this);
        mBinding.tvPopupMarkTipCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Callbacks run while the sheet is still showing, since dismiss follows the switch.
        if (mListener != null) {
            switch (v.getId()) {
                default:
                    break;
                case R.id.tv_popup_mark_tip_publish:
                    mListener.onClickPublish();
                    break;
                case R.id.tv_popup_mark_tip_send:
                    mListener.onClickSend();
                    break;
                case R.id.tv_popup_mark_tip_delete:
                    mListener.onClickDelete();
                    break;
            }
        }
        // Reached for every click, including cancel and clicks with no listener, so the sheet
        // always closes.
        dismiss();
    }

    public PopupMarkTip setClickListener(ClickListener listener) {
        mListener = listener;
        return this;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_mark_tip;
    }
}
