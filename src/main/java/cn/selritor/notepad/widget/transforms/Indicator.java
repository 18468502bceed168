/*
 * Contract for a page indicator: it is told the page count, receives pager selection, scroll and
 * scroll-state events, and supplies its view with RelativeLayout params.
 */
package cn.selritor.notepad.widget.transforms;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * 类描述:
 * 指示器
 */
public interface Indicator {
    void initIndicatorCount(int count);

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);

    View getView();

    RelativeLayout.LayoutParams getParams();
}
