/*
 * Pull-up footer for the smart refresh layout. Its single title text follows how far the content
 * is pulled, and it tells an OnResultCallback whether a load was released. onStateChanged stores
 * the layout's state, and onMoving reads that state on each move to pick the text and decide when
 * to fire the callback. After setNoMoreData(true), moves show a fixed text and report false.
 */
package cn.selritor.notepad.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.selritor.notepad.R;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 类描述:
 * 自定义底部刷新
 */
public class RefreshCustomFooter extends SimpleComponent implements RefreshFooter {
    protected boolean noMoreData;
    private RefreshState state;
    /**
     * Set when true is reported, or while the pull is under full height; when it equals state, a
     * repeat is blocked.
     */
    private RefreshState mLastState;

    private OnResultCallback callback;

    protected TextView mTitleText;

    /**
     * The callback is stored after the inflating constructor runs; the other constructors leave it
     * null, so they send no results.
     */
    public RefreshCustomFooter(Context context, OnResultCallback callback) {
        this(context);
        this.callback= callback;
    }

    public RefreshCustomFooter(Context context) {
        this(context, (AttributeSet) null);
    }

    public RefreshCustomFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View.inflate(context, R.layout.srl_classics_header_footer, this);
        mTitleText = findViewById(R.id.srl_classics_title);
    }

    /**
     * Example: pulled to percent 1.3 and released, state becomes LoadReleased while mLastState
     * still holds the earlier state, so true fires once; later frames find them equal and stay
     * silent.
     */
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        if (noMoreData) {
            mTitleText.setText(R.string.srl_footer_nothing_to_more);
            if (callback!=null) {
                callback.onResult(false);
            }
        } else {
            if (percent >= 1.0F) {
                mTitleText.setText(R.string.srl_footer_nothing_go_on);
                if (!isDragging && state == RefreshState.LoadReleased) {
                    if (mLastState != state && callback!=null) {
                        mLastState = state;
                        callback.onResult(true);
                    }
                }
            } else {
                mLastState = state;
                mTitleText.setText(R.string.srl_footer_nothing_to_go);
            }
        }
    }

    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData=noMoreData;
        return super.setNoMoreData(noMoreData);
    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        state=newState;
    }
}
