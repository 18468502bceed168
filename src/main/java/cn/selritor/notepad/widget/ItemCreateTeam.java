/*
 * Row built entirely in code that has only a Context constructor, so it can't be inflated from
 * XML. setData changes only the name, and the portrait always stays the default group image.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.MyCreateJoinTeamBean;

/**
 * One team row in the created / joined team lists: group portrait and name.
 */
public class ItemCreateTeam extends LinearLayout {
    private final TextView mName;

    public ItemCreateTeam(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int pad = Math.round(12 * density);
        setPadding(pad, pad, pad, pad);
        // The portrait is a 40dp square, beside the 12dp padding.
        int size = Math.round(40 * density);
        CircleImageView portrait = new CircleImageView(context);
        portrait.setImageResource(R.drawable.bg_default_group_portrait_small);
        addView(portrait, new LayoutParams(size, size));
        mName = new TextView(context);
        mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mName.setTextColor(getResources().getColor(R.color.color_212121));
        mName.setPadding(pad, 0, pad, 0);
        addView(mName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setData(MyCreateJoinTeamBean.DataBean bean) {
        // A null bean clears the name instead of leaving the previous team's name in place.
        mName.setText(bean == null ? "" : bean.getGroupName());
    }
}
