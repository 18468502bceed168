/*
 * Shows up to nine member avatars, sizing each avatar and name label by member count. Four or
 * fewer members give type 2, with sw_22dp avatars and sw_4sp names. More give type 3, with sw_14dp
 * and sw_3sp. A member with a web-URL icon shows that image; others show a default background with
 * the last two characters of their name over it.
 */
package cn.selritor.notepad.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.ContactBean;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AvatarAdapter extends BaseQuickAdapter<ContactBean.UserBean, BaseViewHolder> {
    private final Context mContext;
    private int type = 2;

    private int avatarSize;
    private float nameSp;

    public AvatarAdapter(Context mContext, List<ContactBean.UserBean> data) {
        // Only the first nine entries become data, but type uses the full size, so a 12-member
        // list shows 9 avatars at the small type-3 size.
        super(R.layout.item_avatar, data.subList(0, Math.min(data.size(), 9)));//最多9个
        type = data.size() <= 4 ? 2 : 3;
        avatarSize = mContext.getResources().getDimensionPixelSize(type == 2 ? R.dimen.sw_22dp : R.dimen.sw_14dp);//type为2，头像尺寸为22，否则为14
        nameSp = mContext.getResources().getDimension(type == 2 ? R.dimen.sw_4sp : R.dimen.sw_3sp);//type为2，昵称大小为4，否则为3
        this.mContext = mContext;
    }

    /**
     * Recomputes type and both sizes from the given list without replacing the adapter's data.
     */
    public void setType(Context mContext, List<ContactBean.UserBean> data) {
        type = data.size() <= 4 ? 2 : 3;
        avatarSize = mContext.getResources().getDimensionPixelSize(type == 2 ? R.dimen.sw_22dp : R.dimen.sw_14dp);//type为2，头像尺寸为22，否则为14
        nameSp = mContext.getResources().getDimension(type == 2 ? R.dimen.sw_4sp : R.dimen.sw_3sp);//type为2，昵称大小为4，否则为3
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean.UserBean item) {
        ImageView ivAvatar = helper.getView(R.id.avatar);
        TextView name = helper.getView(R.id.name);

        //调整头像大小
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivAvatar.getLayoutParams();
        layoutParams.width = layoutParams.height = avatarSize;
        // The margin is reapplied on every bind because recycled views keep earlier layout params.
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.sw_0_5dp);//间距4个都设置0.5
        layoutParams.bottomMargin = margin;
        layoutParams.topMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.leftMargin = margin;
        ivAvatar.setLayoutParams(layoutParams);

        //调整昵称大小
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSp);

        if (StringUtil.isWebUrl(item.getUserIcon())) {
            //加载头像
            helper.setGone(R.id.name, false);
            ImageLoader.loadImage(ivAvatar.getContext(), item.getUserIcon(), ivAvatar);
        } else {
            //头像为空时，名字作为头像占位符
            helper.
                    setGone(R.id.name, true).
                    setText(R.id.name, getLastName(item.getUserName()));
            ImageLoader.loadImage(ivAvatar.getContext(), R.drawable.bg_default_group_portrait_small, ivAvatar);
        }
    }


    /**
     * Returns "" for null or empty names, the whole name up to two characters, and otherwise the
     * last two, e.g. "ABCD" gives "CD".
     */
    private String getLastName(String userName) {
        if (TextUtils.isEmpty(userName)) return "";
        if (userName.length() <= 2)
            return userName;
        return userName.substring(userName.length() - 2);
    }
}
