/*
 * Centered confirmation dialog whose tip text has one character range tinted blue. setTipColor
 * must be called before show, because onCreate builds the spannable from tip, start and end once.
 * Confirm notifies the listener, if set, and then dismisses; cancel only dismisses. The popup is
 * made non-focusable.
 */
package cn.selritor.notepad.popup;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.PopupJoinTeamBinding;

import com.lxj.xpopup.core.CenterPopupView;

public class JoinTeamPopup extends CenterPopupView{

    private PopupJoinTeamBinding mBinding;
    private ClickListener mListener;
    private String tip;
    private int start,end;
    private Context mContext;

    public interface ClickListener {

        void onClickSure();
    }

    public JoinTeamPopup(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mBinding = PopupJoinTeamBinding.bind(getPopupImplView());
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.black));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_668cff));
        SpannableStringBuilder spanText = new SpannableStringBuilder(tip);
        // setSpan throws if start or end lies outside tip or start exceeds end; e.g. a
        // ten-character tip with start 4 and end 8 colors characters 4 to 7. INCLUSIVE_INCLUSIVE
        // also colors text inserted at either boundary.
        spanText.setSpan(blueSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mBinding.tvPopupJoinTeamTip.setText(spanText);
        setFocusable(false);
        setListener();
    }

    private void setListener() {
        mBinding.tvPopupJoinTeamSure.setOnClickListener(view -> {
            if (mListener!=null){
                mListener.onClickSure();
            }
            dismiss();
        });
        mBinding.tvPopupJoinTeamCancel.setOnClickListener(view -> dismiss());
    }

    /**
     * Stores the text and span range for onCreate; end is exclusive.
     */
    public JoinTeamPopup setTipColor(String tip,int start,int end){
        this.tip=tip;
        this.start=start;
        this.end=end;
        return this;
    }

    public JoinTeamPopup setClickListener(ClickListener listener) {
        mListener=listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_join_team;
    }
}
