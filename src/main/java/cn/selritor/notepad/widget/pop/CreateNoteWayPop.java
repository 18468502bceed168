/*
 * Center popup that offers two ways to create a note and forwards the choice to an optional
 * callback.
 */
package cn.selritor.notepad.widget.pop;

import android.content.Context;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.PopCreateNoteWayBinding;

import com.lxj.xpopup.core.CenterPopupView;

public class CreateNoteWayPop extends CenterPopupView {
    private final OnItemSelectCallback callback;

    public CreateNoteWayPop(Context context, OnItemSelectCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        PopCreateNoteWayBinding mBinding = PopCreateNoteWayBinding.bind(getPopupImplView());

        mBinding.custom.setOnClickListener(view -> {
            // The popup is passed in and is not dismissed here, so the callback decides when to
            // close it.
            if (callback != null) callback.custom(this);
        });

        mBinding.scan.setOnClickListener(view -> {
            // Unlike custom, scan closes the popup itself after the callback returns.
            if (callback != null) callback.scan();
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_create_note_way;
    }

    public interface OnItemSelectCallback {
        void custom(CreateNoteWayPop pop);

        void scan();
    }
}
