/*
 * Shows search-result videos in a grid through AssistVideoAdapter and ties the shared
 * GSYVideoManager player to the fragment's lifecycle. When the playing item scrolls out of view,
 * playback is released and that item is refreshed, except in full screen. Pause and resume are
 * forwarded to the manager. Destroy releases all videos and lets the adapter clean up.
 */
package cn.selritor.notepad.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.selritor.notepad.adapter.AssistVideoAdapter;
import cn.selritor.notepad.bean.AssistSearchResultBean;
import cn.selritor.notepad.databinding.ActivityAssistSearchVideoBinding;
import cn.selritor.notepad.presenter.IBasePresenter;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;

public class AssistSearchVideoFragment extends BaseFragment<IBasePresenter, ActivityAssistSearchVideoBinding> {
    private AssistVideoAdapter mAdapter;

    public static void startActivity(Context mContext, ArrayList<AssistSearchResultBean.VideoBean> data) {
        mContext.startActivity(new Intent(mContext, AssistSearchVideoFragment.class).putExtra("data", data));
    }

    public static AssistSearchVideoFragment getInstance(ArrayList<AssistSearchResultBean.VideoBean> data) {
        Bundle bundle = new Bundle();
        AssistSearchVideoFragment fragment = new AssistSearchVideoFragment();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() == null) return;
        ArrayList<AssistSearchResultBean.VideoBean> data =
                (ArrayList<AssistSearchResultBean.VideoBean>) getArguments().getSerializable("data");
        mAdapter = new AssistVideoAdapter(requireActivity(), data);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Expects a GridLayoutManager on the RecyclerView; a null manager skips the check
                // below.
                GridLayoutManager layoutManager = (GridLayoutManager) mBinding.recyclerView.getLayoutManager();
                // A negative play position means nothing is playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    // 当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // The item counts as gone when it lies outside the visible range; with items 4
                    // to 9 visible, a video playing at 2 is released.
                    if (layoutManager != null && (position < layoutManager.findFirstVisibleItemPosition() || position > layoutManager.findLastVisibleItemPosition())) {
                        // In full screen, playback continues even though its item has left the
                        // list view.
                        if (GSYVideoManager.isFullState(requireActivity())) {
                            return;
                        }
                        GSYVideoManager.releaseAllVideos();
                        // Refreshes the item at the play position read before the release.
                        mAdapter.notifyItemChanged(position);
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        // The adapter is null when initData returned early without arguments.
        if (null != mAdapter)
            mAdapter.onDestroy();
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleSearchVideo.setOnClickListener(this::finish);
    }

    @Override
    public void onClick(View v) {

    }
}
