/*
 * Attached action sheet for a page with edit-name, delete and cancel entries, as wide as the
 * activity's window. onClick dismisses first and then forwards the chosen action to ClickListener,
 * so the sheet is already closing when the listener runs.
 */
package cn.selritor.notepad.popup;

import android.app.Activity;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.PopupPersonalPageBinding;

import com.lxj.xpopup.core.AttachPopupView;

public class PersonalPagePop extends AttachPopupView implements View.OnClickListener {
    private Activity mContext;
    private PopupPersonalPageBinding mBinding;
    private ClickListener mListener;

    public interface ClickListener {
        void onClickEditName();
        void onClickDelete();
    }

    public PersonalPagePop(Activity activity) {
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

        mBinding = PopupPersonalPageBinding.bind(getPopupImplView());
        setFocusable(true);
        setListener();
    }

    private void setListener() {
        mBinding.tvPopupPageEditName.setOnClickListener(this);
        mBinding.tvPopupPageDelete.setOnClickListener(this);
        mBinding.tvPopupPageCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Without a listener every click returns here and nothing dismisses, so setClickListener
        // must be called before the sheet is shown.
        if (mListener == null){
            return;
        }
        switch (view.getId()) {
            default:
                break;
            // Dismissing before the callback means any follow-up UI the listener opens is not
            // shown over a still-open sheet.
            case R.id.tv_popup_page_delete:
                dismiss();
                mListener.onClickDelete();
                break;
            case R.id.tv_popup_page_edit_name:
                dismiss();
                mListener.onClickEditName();
                break;
            // Cancel only closes; the default case covers any other view and leaves the sheet
            // open.
            case R.id.tv_popup_page_cancel:
                dismiss();
                break;
            
        }
    }

    public PersonalPagePop setClickListener(ClickListener listener) {
        mListener = listener;
        return this;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_personal_page;
    }
}
