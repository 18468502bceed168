/*
 * Attached sheet offering two gender choices plus cancel, as wide as the activity's window. The
 * choice reaches the listener as text from string resources rather than as an id, so the receiver
 * gets the word in the current language. Every click dismisses, with or without a listener.
 */
package cn.selritor.notepad.popup;

import android.app.Activity;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.PopupGenderBinding;

import com.lxj.xpopup.core.AttachPopupView;

public class PopupGender extends AttachPopupView implements View.OnClickListener {

    private Activity mContext;
    private PopupGenderBinding mBinding;
    private SelectGenderListener mListener;

    public interface SelectGenderListener {
        void onClickGender(String gender);
    }

    public PopupGender(Activity activity) {
        super(activity);
        this.mContext = activity;
    }

    @Override
    protected int getPopupWidth() {
        if (mContext.getWindow().getDecorView() != null) {
            return mContext.getWindow().getDecorView().getWidth();
        }
        return super.getPopupWidth();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mBinding = PopupGenderBinding.bind(getPopupImplView());
        setFocusable(true);
        setListener();
    }

    private void setListener() {
        mBinding.tvPopupGenderMan.setOnClickListener(this);
        mBinding.tvPopupGenderWoman.setOnClickListener(this);
        mBinding.tvPopupGenderCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            switch (view.getId()) {
                default:
                    break;
                case R.id.tv_popup_gender_man:
                    // Example: tapping the man entry passes the value of R.string.man resolved
                    // from the activity's resources.
                    mListener.onClickGender(mContext.getString(R.string.man));
                    break;
                case R.id.tv_popup_gender_woman:
                    mListener.onClickGender(mContext.getString(R.string.woman));
                    break;
            }
        }
        // Outside the listener check, so cancel and unlistened clicks still close the sheet.
        dismiss();
    }

    public PopupGender setSelectGenderListener(SelectGenderListener listener) {
        mListener = listener;
        return this;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_gender;
    }
}
