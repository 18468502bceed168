/*
 * ViewPager adapter that builds one full-screen ImageView on a black background per
 * LookPictureBean as pages are requested. It shows the bean's Drawable when there is one, and
 * otherwise loads its path through ImageLoader. Each view is itself the key object returned to the
 * pager, which is why isViewFromObject compares identity and destroyItem removes the object
 * directly. Tapping any page calls the activity's clickFinish.
 */
package cn.selritor.notepad.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.selritor.notepad.activity.LookPictureMessageActivity;
import cn.selritor.notepad.bean.LookPictureBean;
import cn.selritor.notepad.util.ImageLoader;

import java.util.List;

/**
 * 看大图：每页一张图（已有的 Drawable 或路径/网址），点击关闭
 */
public class LookPictureAdapter extends PagerAdapter {

    private final LookPictureMessageActivity mActivity;
    private final List<LookPictureBean> mList;

    public LookPictureAdapter(LookPictureMessageActivity activity, List<LookPictureBean> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the key, so identity comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view is made each time a page is instantiated, and destroyItem discards pages the
        // pager drops.
        ImageView view = new ImageView(mActivity);
        view.setBackgroundColor(Color.BLACK);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LookPictureBean bean = mList.get(position);
        // A drawable already held by the bean takes priority over the path, so no load is started
        // for it.
        if (bean.getDrawable() != null) {
            view.setImageDrawable(bean.getDrawable());
        } else {
            ImageLoader.loadImage(mActivity, bean.getPath(), view);
        }
        view.setOnClickListener(v -> mActivity.clickFinish());
        // MATCH_PARENT in both dimensions fills the page, while FIT_CENTER keeps the aspect ratio
        // with black bars.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the ImageView that instantiateItem added and returned.
        container.removeView((View) object);
    }
}
