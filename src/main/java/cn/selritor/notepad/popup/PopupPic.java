/*
 * Attached sheet for choosing album or camera as a picture source, plus cancel. It can hang off an
 * activity or a fragment; each constructor sets exactly one of the two fields, and getPopupWidth
 * measures whichever is present. Each click forwards album or camera to the listener when one is
 * set and then dismisses.
 */
package cn.selritor.notepad.popup;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.PopupPicBinding;

import com.lxj.xpopup.core.AttachPopupView;

public class PopupPic extends AttachPopupView implements View.OnClickListener {

    private Activity activity;
    private Fragment fragment;
    private PopupPicBinding mBinding;
    private SelectPicListener mListener;

    public interface SelectPicListener {
        void onClickAlbum();

        void onClickCamera();
    }

    public PopupPic(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * requireContext throws if the fragment is not attached, so use this constructor only while it
     * is.
     */
    public PopupPic(Fragment fragment) {
        super(fragment.requireContext());
        this.fragment = fragment;
    }

    @Override
    protected int getPopupWidth() {
        // The activity branch wins when present; if the chosen host has no view yet, the library
        // default width applies.
        if (activity != null) {
            if (activity.getWindow().getDecorView() != null) {
                return activity.getWindow().getDecorView().getWidth();
            }
        } else if (fragment != null) {
            if (fragment.getView() != null) {
                return fragment.getView().getWidth();
            }
        }
        return super.getPopupWidth();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mBinding = PopupPicBinding.bind(getPopupImplView());
        setFocusable(true);
        setListener();
    }

    private void setListener() {
        mBinding.tvPopupPicAlbum.setOnClickListener(this);
        mBinding.tvPopupPicCamera.setOnClickListener(this);
        mBinding.tvPopupPicCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            switch (view.getId()) {
                default:
                    break;
                case R.id.tv_popup_pic_album:
                    mListener.onClickAlbum();
                    break;
                case R.id.tv_popup_pic_camera:
                    mListener.onClickCamera();
                    break;
            }
        }
        // Runs for every click, so cancel and clicks without a listener still close the sheet.
        dismiss();
    }

    public PopupPic setSelectPicListener(SelectPicListener listener) {
        mListener = listener;
        return this;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_pic;
    }
}
