/*
 * Centered rename dialog that prefills an edit box with the current name and reports the new text
 * through EditNameListener only when it is non-empty and differs from that name. Title and hint
 * come from chained setters that must be called before the popup is shown, because onCreate copies
 * them into the views once.
 */
package cn.selritor.notepad.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.PopupEditNameBinding;

import com.lxj.xpopup.core.CenterPopupView;

public class EditNamePopup extends CenterPopupView implements View.OnClickListener {

    private String title;
    private String bookName;
    private String hint;
    private Context mContext;
    private EditNameListener mListener;
    private PopupEditNameBinding mBinding;

    public interface EditNameListener {

        void onClickSure(String name);
    }

    /**
     * bookNames is both the initial text and the value compared on confirm, so it must be non-null
     * or the equals check in onClick throws.
     */
    public EditNamePopup(Context context,String bookNames) {
        super(context);
        this.mContext = context;
        this.bookName = bookNames;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mBinding = PopupEditNameBinding.bind(getPopupImplView());
        
        mBinding.etPopupEditName.setText(bookName);
        mBinding.tvPopupEditNameEditName1.setText(title);
        mBinding.etPopupEditName.setHint(hint);
        setListener();
        setFocusable(true);
    }

    private void setListener() {

        mBinding.tvPopupEditNameSure.setOnClickListener(this);
        mBinding.tvPopupEditNameCancel.setOnClickListener(this);
    }

    public EditNamePopup setTitle(String title) {
        this.title = title;
        return this;
    }


    public EditNamePopup setHint(String hint) {
        this.hint = hint;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismisses on every click first, so cancel needs no branch of its own.
        dismiss();
        if (v.getId() == R.id.tv_popup_edit_name_sure) {
            String etName = mBinding.etPopupEditName.getText().toString();

            // Example: with current name "A", input "A" or an empty box sends nothing, while input
            // "B" calls onClickSure("B").
            if (null!=mListener&&!bookName.equals(etName)&&!TextUtils.isEmpty(etName)){
                mListener.onClickSure(etName);
            }

        }
    }

    public EditNamePopup setEditNameListener(EditNameListener listener) {
        mListener=listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_edit_name;
    }
}
