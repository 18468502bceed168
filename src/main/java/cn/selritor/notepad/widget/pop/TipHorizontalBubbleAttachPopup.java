/*
 * Shows a horizontal tooltip bubble attached to a view with the given text, drawn in a dark fill
 * with a 3 dp black shadow.
 */
package cn.selritor.notepad.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import cn.selritor.notepad.R;

import com.lxj.xpopup.core.BubbleHorizontalAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class TipHorizontalBubbleAttachPopup extends BubbleHorizontalAttachPopupView {

    private final String text;

    public TipHorizontalBubbleAttachPopup(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setBubbleBgColor(Color.parseColor("#4D5063"));
        setBubbleShadowSize(XPopupUtils.dp2px(getContext(), 3));
        setBubbleShadowColor(Color.BLACK);
        // Resource 0 clears the layout's own background, so only the bubble colour and shadow show
        // behind the text.
        getPopupImplView().setBackgroundResource(0);
        ((TextView) findViewById(R.id.tv)).setText(text);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tip;
    }
}
