/*
 * Wraps a ViewPager2 made in code and forwards its page callbacks first to the optional Indicator,
 * then to an outer listener. Auto play is a single Runnable, mNext, which turns one page and
 * reposts itself. schedule removes any pending copy before posting, so at most one is queued.
 * Dragging or detaching removes it. Returning to idle, attaching, setting an adapter or changing
 * the auto-play flag reschedules it.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.selritor.notepad.widget.transforms.Indicator;

/**
 * Horizontal pager of pages from a RecyclerView adapter, with an optional indicator on top. With
 * auto play on, it moves to the next page (wrapping round) every few seconds while attached and
 * not being dragged.
 */
public class Banner extends RelativeLayout {
    /**
     * Delay in ms between automatic page turns.
     */
    private static final long INTERVAL = 3000;
    private final ViewPager2 mPager;
    private Indicator mIndicator;
    private ViewPager2.OnPageChangeCallback mOuterListener;
    /**
     * On by default, but schedule also needs more than one page and an attached view.
     */
    private boolean mAutoPlay = true;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            int count = getCount();
            if (count > 1) {
                // Wraps from the last page to the first; e.g. with 4 pages, page 3 goes to (3 + 1)
                // % 4 = 0.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count);
            }
            // Reposting through schedule rechecks auto play, page count and attachment on every
            // turn.
            schedule();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPager = new ViewPager2(context);
        // The pager fills the layout; an indicator added later is drawn above it.
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // ViewPager2 wants full-size pages; item layouts are stretched before it checks them
        // (attach listeners run last-added first).
        ((RecyclerView) mPager.getChildAt(0)).addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mIndicator != null) {
                    mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
                if (mOuterListener != null) {
                    mOuterListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) {
                    mIndicator.onPageSelected(position);
                }
                if (mOuterListener != null) {
                    mOuterListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A user drag stops the timer so no page turns mid-gesture, and idle restarts the
                // full interval. An automatic turn also settles to idle, which just reposts, since
                // schedule clears first.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    removeCallbacks(mNext);
                } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    schedule();
                }
                if (mIndicator != null) {
                    mIndicator.onPageScrollStateChanged(state);
                }
                if (mOuterListener != null) {
                    mOuterListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mPager.setAdapter(adapter);
        if (mIndicator != null) {
            // The indicator is sized to the new page count; setIndicator does the same, so either
            // call order works.
            mIndicator.initIndicatorCount(getCount());
        }
        schedule();
    }

    public void setIndicator(Indicator indicator) {
        if (mIndicator != null) {
            // The old indicator's view is removed first so only one is shown.
            removeView(mIndicator.getView());
        }
        mIndicator = indicator;
        if (indicator != null) {
            addView(indicator.getView(), indicator.getParams());
            indicator.initIndicatorCount(getCount());
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        schedule();
    }

    public void setOuterPageChangeListener(ViewPager2.OnPageChangeCallback listener) {
        mOuterListener = listener;
    }

    public int getCurrentPager() {
        return mPager.getCurrentItem();
    }

    private int getCount() {
        // Without an adapter the count is 0, which keeps auto play off.
        return mPager.getAdapter() == null ? 0 : mPager.getAdapter().getItemCount();
    }

    private void schedule() {
        removeCallbacks(mNext);
        // Before attach nothing is posted; onAttachedToWindow schedules again at that point.
        if (mAutoPlay && getCount() > 1 && isAttachedToWindow()) {
            postDelayed(mNext, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a pending page turn from running while the view is detached.
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
