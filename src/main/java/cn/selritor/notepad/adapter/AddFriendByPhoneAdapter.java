/*
 * Binds phone-number search results to rows with a portrait, a name and an add button. A row with
 * a non-empty icon URL loads that image. Otherwise it shows a default background with the last two
 * characters of the name over it. The add button's text and click registration follow the item's
 * flag.
 */
package cn.selritor.notepad.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.UserInfoByPhoneBean;
import cn.selritor.notepad.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 通过手机号添加好友适配器
 */
public class AddFriendByPhoneAdapter extends BaseQuickAdapter<UserInfoByPhoneBean.DataBean, BaseViewHolder> {
    /**
     * Both labels are read from string resources once in the constructor, not on each bind.
     */
    private final String add, alreadyAdd;


    public AddFriendByPhoneAdapter(Context mContext, List<UserInfoByPhoneBean.DataBean> data) {
        super(R.layout.item_get_user_info_by_phone, data);
        add = mContext.getString(R.string.add);
        alreadyAdd = mContext.getString(R.string.already_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoByPhoneBean.DataBean item) {
        String userIcon = item.getUserIcon();
        String name = item.getName();
        if (userIcon != null && userIcon.length() > 0) {
            ImageLoader.loadImage(mContext, userIcon, (ImageView) helper.getView(R.id.iv_item_get_user_info_by_phone_portrait));
            helper.setVisible(R.id.tv_item_get_user_info_by_phone_name_on_portrait,false);
        } else {
            ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait, (ImageView) helper.getView(R.id.iv_item_get_user_info_by_phone_portrait));
            helper.setVisible(R.id.tv_item_get_user_info_by_phone_name_on_portrait,true);
            // Names of two or fewer characters show whole; "ABCDE" would show "DE".
            helper.setText(R.id.tv_item_get_user_info_by_phone_name_on_portrait, name.length() <= 2 ? name : name.substring(name.length() - 2));
        }
        helper.setText(R.id.tv_item_get_user_info_by_phone_name, name);
        helper.setGone(R.id.tv_item_get_user_info_by_phone_add, !item.isFlag());
        if (item.isFlag()) {
            helper.setText(R.id.tv_item_get_user_info_by_phone_add, alreadyAdd);
        } else {
            helper.setText(R.id.tv_item_get_user_info_by_phone_add, add);
            // Only rows whose flag is false register the button, so the adapter's child-click
            // listener fires only for those rows.
            helper.addOnClickListener(R.id.tv_item_get_user_info_by_phone_add);
        }
    }
}
