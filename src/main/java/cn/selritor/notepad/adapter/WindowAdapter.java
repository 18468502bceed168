/*
 * Renders posts, each with an author portrait, the author's name, a picture sized by its stored
 * aspect ratio and a pinned marker. When the author has no icon, a default portrait is shown with
 * the last two characters of the name drawn over it. The whole row reaches the child-click
 * listener.
 */
package cn.selritor.notepad.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.WindowBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.widget.FixedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WindowAdapter extends BaseQuickAdapter<WindowBean.RecordsBean, BaseViewHolder> {

    private final String userId = UserManager.getUserId();

    public WindowAdapter(List<WindowBean.RecordsBean> list) {
        super(R.layout.item_window, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WindowBean.RecordsBean item) {
        helper.addOnClickListener(R.id.cl_item_window);
        String userIcon = item.getUserIcon();
        String userName = item.getUserName();
        View nameOnPortrait = helper.getView(R.id.tv_item_window_name_on_portrait);
        // A non-empty URL loads the remote portrait and hides the overlay name.
        if (userIcon != null && userIcon.length() > 0) {
            ImageLoader.loadImage(mContext, userIcon, (ImageView) helper.getView(R.id.iv_item_window_portrait));
            nameOnPortrait.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait, (ImageView) helper.getView(R.id.iv_item_window_portrait));
            // Keeps the last two characters. For example, a four-character name "ABCD" shows "CD",
            // while a name of two or fewer characters is shown whole.
            helper.setText(R.id.tv_item_window_name_on_portrait, userName.length() <= 2 ? userName : userName.substring(userName.length() - 2));
            nameOnPortrait.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_item_window_name, userName);

        ((FixedImageView) helper.getView(R.id.iv_item_window_pic)).setRatio((float) item.getHeight() / (item.getWidth() * 1.0f));
        // The ratio set just above is height over width, so a 400-wide, 600-high picture gives
        // 1.5. This lets the view size itself before the image loads.
        ImageLoader.loadImageOverride(mContext, item.getMsgIcon(), (ImageView) helper.getView(R.id.iv_item_window_pic));

        View iv_top = helper.getView(R.id.iv_item_window_top);
        // Only the value 1 shows the pin. Any other value hides it, which also clears the pin left
        // on a recycled row.
        if (item.getIsTopping() == 1) {
            iv_top.setVisibility(View.VISIBLE);
        } else {
            iv_top.setVisibility(View.GONE);
        }
    }
}
