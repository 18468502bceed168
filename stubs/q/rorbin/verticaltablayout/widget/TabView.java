// Stand-in for VerticalTabLayout (not served by any registry): only the members this app calls.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** One tab of a VerticalTabLayout: its title, coloured and backed by its checked state. */
public class TabView extends TextView {
    private ITabView.TabTitle title;
    private int selectedBackground;
    private boolean checked;

    public TabView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public void setTitle(ITabView.TabTitle title, int selectedBackground) {
        this.title = title;
        this.selectedBackground = selectedBackground;
        setText(title == null ? null : title.content);
        setChecked(checked);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (title != null) setTextColor(checked ? title.colorSelected : title.colorNormal);
        setBackgroundColor(checked ? selectedBackground : Color.TRANSPARENT);
    }

    public boolean isChecked() {
        return checked;
    }
}
