/*
 * Pull-down header counterpart of the footer: its title text tracks pull progress, and it reports
 * refresh releases through OnResultCallback. The layout's state arrives in onStateChanged and is
 * read by onMoving, which runs for each drag or animation frame and decides both the text and the
 * callback. Once setNoMoreData(true) is called, moves show a fixed text and report false.
 */
package cn.selritor.notepad.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.selritor.notepad.R;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 类描述:
 * 自定义下拉刷新
 */
public class RefreshCustomHeader extends SimpleComponent implements RefreshHeader {

    protected boolean noMoreData;
    private RefreshState state;
    /**
     * Holds the state when true was last reported, or the current state while the pull is under
     * full height.
     */
    private RefreshState mLastState;

    private OnResultCallback callback;

    protected TextView mTitleText;

    public RefreshCustomHeader(Context context, OnResultCallback callback) {
        this(context);
        this.callback = callback;
    }

    public RefreshCustomHeader(Context context) {
        this(context, (AttributeSet) null);
    }

    public RefreshCustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View.inflate(context, R.layout.srl_classics_header_footer, this);
        mTitleText = findViewById(R.id.srl_classics_title);
    }

    /**
     * percent is 1.0 at full header height; true is sent only after the drag ends past that height
     * with state RefreshReleased, and mLastState limits it to once per release.
     */
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        // In this mode false is sent on every move, not just once.
        if (noMoreData) {
            mTitleText.setText(R.string.srl_header_nothing_to_more);
            if (callback != null) {
                callback.onResult(false);
            }
        } else {
            if (percent >= 1.0F) {
                mTitleText.setText(R.string.srl_header_nothing_go_on);
                if (!isDragging && state == RefreshState.RefreshReleased) {
                    if (mLastState != state && callback != null) {
                        mLastState = state;
                        callback.onResult(true);
                    }
                }
            } else {
                mTitleText.setText(R.string.srl_header_nothing_to_go);
                mLastState = state;
            }
        }
    }

    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return super.setNoMoreData(noMoreData);
    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        state = newState;
    }
}
