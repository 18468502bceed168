/*
 * Center popup that wraps a date picker. The type picks its layout and the given millisecond value
 * is the first selection. Confirming reports the current selection to an optional ClickListener.
 */
package cn.selritor.notepad.widget.pop;

import android.content.Context;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.PopDateBinding;

import com.lxj.xpopup.core.CenterPopupView;

public class PopDate extends CenterPopupView {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SIMPLE = 1;
    public static final int TYPE_SPECIAL = 2;

    private ClickListener mListener;

    private final int type;
    private long date;

    public PopDate(Context context, int type, long date) {
        super(context);
        this.date = date;
        this.type = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        PopDateBinding mBinding = PopDateBinding.bind(getPopupImplView());

        // TYPE_SIMPLE and TYPE_SPECIAL each get their own layout, and any other type value uses
        // the normal one.
        mBinding.picker.setLayout(type == TYPE_SIMPLE ?
                R.layout.layout_date_picker_simple :
                type == TYPE_SPECIAL ?
                        R.layout.layout_date_picker_special : R.layout.layout_date_picker);

        mBinding.picker.setDefaultMillisecond(date);

        mBinding.tvPopupDateCancel.setOnClickListener(v -> dismiss());
        mBinding.picker.setOnDateTimeChangedListener(time -> {
            // Keeps the latest picker value, so confirming without touching the picker reports the
            // starting date.
            date = time;
            return null;
        });
        mBinding.tvPopupDateSure.setOnClickListener(v -> {
            dismiss();
            // Dismisses first and notifies only when a listener is set.
            if (mListener != null) mListener.onClickFinish(date);
        });
    }

    public PopDate setClickListener(ClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_date;
    }

    public interface ClickListener {
        void onClickFinish(long date);
    }
}
