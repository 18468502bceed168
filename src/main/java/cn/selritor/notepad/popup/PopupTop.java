/*
 * Attached sheet with a relabelable first action, delete and cancel, as wide as the host
 * fragment's view. setTip1 supplies the first entry's text and must be called before show, since
 * onCreate applies it once. Clicks forward top or delete to the listener when present, and every
 * click dismisses.
 */
package cn.selritor.notepad.popup;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.PopupTopBinding;

import com.lxj.xpopup.core.AttachPopupView;

public class PopupTop extends AttachPopupView implements View.OnClickListener {

    private Fragment mContext;
    private PopupTopBinding mBinding;
    private ClickListener mListener;
    private String tip1;

    public interface ClickListener {
        void onClickTop();

        void onClickDelete();
    }

    public PopupTop(Fragment context) {
        super(context.requireContext());
        this.mContext = context;
    }

    @Override
    protected int getPopupWidth() {
        if (mContext.getView() != null) {
            return mContext.getView().getWidth();
        }
        return super.getPopupWidth();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mBinding = PopupTopBinding.bind(getPopupImplView());
        // A null tip1 leaves this text view empty.
        mBinding.tvPopupTopToTop.setText(tip1);
        setFocusable(true);
        setListener();
    }

    private void setListener() {
        mBinding.tvPopupTopToTop.setOnClickListener(this);
        mBinding.tvPopupTopDelete.setOnClickListener(this);
        mBinding.tvPopupTopCancel.setOnClickListener(this);
    }

    /**
     * Returns this so it chains with setClickListener before showing.
     */
    public PopupTop setTip1(String tip1) {
        this.tip1 = tip1;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            switch (v.getId()) {
                default:
                    break;
                case R.id.tv_popup_top_to_top:
                    mListener.onClickTop();
                    break;
                case R.id.tv_popup_top_delete:
                    mListener.onClickDelete();
                    break;
            }
        }
        // Outside the listener check, so cancel and unlistened clicks close the sheet too.
        dismiss();
    }

    public PopupTop setClickListener(ClickListener listener) {
        mListener = listener;
        return this;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_top;
    }
}
