/*
 * Only the icon size changes. The base constructor reads it through getIconSizeDp, so the row is
 * built at this size from the start.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ItemContactHead with a smaller icon, for the add-member and add-contact choices.
 */
public class ItemContactHeadSmall extends ItemContactHead {

    public ItemContactHeadSmall(Context context) {
        this(context, null);
    }

    public ItemContactHeadSmall(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemContactHeadSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getIconSizeDp() {
        // 28dp, against the base class's 40dp.
        return 28;
    }
}
