/*
 * Center confirmation popup that shows a tip with one highlighted range and reports confirm
 * through an optional ClickListener; cancel only closes it.
 */
package cn.selritor.notepad.widget.pop;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.selritor.notepad.R;

import com.lxj.xpopup.core.CenterPopupView;

public class JoinTeamPop extends CenterPopupView {
    private ClickListener mListener;

    private final Context context;

    String tip;
    int start;
    int end;

    /**
     * start and end are character offsets into tip, with 0 ≤ start ≤ end ≤ tip.length(). For the
     * tip "Join team A?" with 5 and 11, "team A" is coloured.
     */
    public JoinTeamPop(Context context, String tip, int start, int end) {
        super(context);
        this.context = context;

        this.tip = tip;
        this.start = start;
        this.end = end;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView viewTip = findViewById(R.id.tv_popup_join_team_tip);

        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_668cff));

        SpannableStringBuilder builder = new SpannableStringBuilder(tip);
        // Offsets outside the text make setSpan throw IndexOutOfBoundsException.
        builder.setSpan(span, start, end, 18);

        viewTip.setText(builder);

        findViewById(R.id.tv_popup_join_team_sure).setOnClickListener(v -> {
            // Closes before notifying, and still closes when no listener is set.
            dismiss();
            if (mListener != null) mListener.onClickSure();
        });

        findViewById(R.id.tv_popup_join_team_cancel).setOnClickListener(v -> dismiss());
    }

    public JoinTeamPop setClickListener(ClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_join_team;
    }

    public interface ClickListener {
        void onClickSure();
    }
}
