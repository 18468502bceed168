/*
 * Center popup that shows the privacy agreement with clickable links. Agreeing stores consent and
 * closes the popup, and rejecting calls ActivityRunUtil.killApp.
 */
package cn.selritor.notepad.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.util.ActivityRunUtil;
import cn.selritor.notepad.util.SharedUtils.SharedPreferenceUtils;
import cn.selritor.notepad.util.Utils;

import com.lxj.xpopup.core.CenterPopupView;

public class PrivacyPop extends CenterPopupView {
    private ClickListener mListener;

    private Context context;

    public PrivacyPop(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView text = findViewById(R.id.privacy);
        // LinkMovementMethod makes the link spans from Utils.getClickableHtml respond to taps, and
        // the transparent highlight keeps a tapped link from being tinted.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(Utils.getClickableHtml(context, context.getString(R.string.privacy_protocol_newest)));
        text.setClickable(true);
        text.setHighlightColor(Color.TRANSPARENT);

        findViewById(R.id.agree).setOnClickListener(v -> {
            // Consent is stored before the popup closes and before onAccept runs, so the listener
            // already sees it saved.
            SharedPreferenceUtils.setAgreePrivacy(context, true);
            dismiss();
            if (mListener != null) mListener.onAccept();
        });

        findViewById(R.id.reject).setOnClickListener(v -> {
            // The listener is called before ActivityRunUtil.killApp, and on this path the popup is
            // not dismissed.
            if (mListener != null) mListener.onReject();
            ActivityRunUtil.killApp();
        });
    }

    public PrivacyPop setClickListener(ClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_privacy;
    }

    public interface ClickListener {
        void onAccept();

        void onReject();
    }
}
