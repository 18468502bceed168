/*
 * Binds video search results to list rows, each holding a SampleCoverVideo set up lazily with the
 * video's url, name and time. Playback callbacks from every row write adapter-wide fields.
 * onPrepared records the prepared player and sets isPlay, fullscreen enter and quit toggle isFull,
 * and completion clears all three. onDestroy releases the recorded player when one is still marked
 * as playing.
 */
package cn.selritor.notepad.adapter;

import android.content.Context;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.AssistSearchResultBean;
import cn.selritor.notepad.widget.video.SampleCoverVideo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * 助教搜索结果视频适配器
 */
public class AssistVideoAdapter extends BaseQuickAdapter<AssistSearchResultBean.VideoBean, BaseViewHolder> {
    private final Context context;

    public AssistVideoAdapter(Context context, List<AssistSearchResultBean.VideoBean> data) {
        super(R.layout.item_assist_search_video, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AssistSearchResultBean.VideoBean item) {
        SampleCoverVideo player = helper.getView(R.id.player);
        player.setDefaultText(item.getVideoName(), item.getVideoTime());
        // The cover is requested from the video url itself, with R.mipmap.assist_video_cover
        // passed alongside.
        player.loadCoverImage(item.getVideoUrl(), R.mipmap.assist_video_cover);
        // setUpLazy defers player setup until playback starts, so binding a row does not begin
        // loading the video.
        player.setUpLazy(item.getVideoUrl(), true, null, null, item.getVideoName());

        //增加title
        player.getTitleTextView().setVisibility(View.VISIBLE);

        //设置返回键
        player.getBackButton().setVisibility(View.GONE);

        // Fullscreen opens with the adapter's stored context rather than the row view's.
        player.getFullscreenButton().setOnClickListener(view -> player.startWindowFullscreen(context, false, true));
        //设置旋转
        player.setRotateViewAuto(false);
        player.setLockLand(true);
        player.setNeedOrientationUtils(false);
        //音频焦点冲突时是否释放
        player.setReleaseWhenLossAudio(false);
        player.setRotateWithSystem(false);
        //是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏
        player.setAutoFullWithSize(true);
        //是否开启全屏动画效果
        player.setShowFullAnimation(true);
        //是否可以滑动调整
        player.setIsTouchWiget(false);
        //是否需要全屏锁定功能
        player.setNeedLockFull(true);
        //记录在列表中的位置
        player.setPlayPosition(helper.getLayoutPosition());
        player.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);

                player.hideDefaultText();
                // The prepared player is registered as the manager's last listener only when it is
                // already fullscreen.
                if (player.getCurrentPlayer().isIfCurrentIsFullscreen()) {
                    GSYVideoManager.instance().setLastListener(player);
                }
                // The prepared player is taken from objects[1], so this relies on the callback
                // supplying it at that index.
                curPlayer = (StandardGSYVideoPlayer) objects[1];
                isPlay = true;
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                isFull = false;
                GSYVideoManager.instance().setNeedMute(false);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                GSYVideoManager.instance().setNeedMute(false);
                isFull = true;
                // The fullscreen title comes from objects[0] cast to String.
                player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                curPlayer = null;
                isPlay = false;
                isFull = false;
            }
        });
    }

    /**
     * Shared by all rows: only one player is tracked, and each newly prepared one overwrites the
     * last.
     */
    protected boolean isPlay, isFull;
    private StandardGSYVideoPlayer curPlayer;

    /**
     * Does nothing unless a playback was prepared and has not completed since.
     */
    public void onDestroy() {
        if (isPlay && curPlayer != null) {
            curPlayer.getCurrentPlayer().release();
        }
    }
}
