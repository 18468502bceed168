/*
 * Shows the detail of one comment task and replays its pen strokes. Detail data comes from the
 * presenter 500 ms after initData. getCommentDetailSuccess then fills the header, the status, the
 * top, publish and collect toggles, and the voice markers over the work image. The first press of
 * the play button fetches the stroke dots through the presenter. Dots are drawn on a HandlerThread
 * whose Handler picks an action from msg.sendingUid: -1 draws a whole list, 0 steps one dot, 1
 * seeks, and 2 redraws everything. mListDot, scaleX/scaleY and loopDrawBreak are shared between
 * the UI thread and that draw thread, and drawHandler exists only after reInitStatus has run with
 * a typeSource other than 3.
 */
package cn.selritor.notepad.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AlertDialog;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.BaseActivity;
import cn.selritor.notepad.activity.BasePermissionActivity;
import cn.selritor.notepad.activity.LastContactActivity;
import cn.selritor.notepad.bean.BaseBooleanBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.CommentBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.WindowDetailBean;
import cn.selritor.notepad.bean.WorkImageMessageBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityCommentDetailBinding;
import cn.selritor.notepad.message.WorkImageMessage;
import cn.selritor.notepad.play.VoicePlayerManager;
import cn.selritor.notepad.popup.VoiceCommentPopup;
import cn.selritor.notepad.presenter.CommentDetailPresenter;
import cn.selritor.notepad.room.DrawDot;
import cn.selritor.notepad.util.DotUtils;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.NumberUtil;
import cn.selritor.notepad.util.PermissionUtil;
import cn.selritor.notepad.util.TimeUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.Utils;
import cn.selritor.notepad.view.CommentDetailView;
import cn.selritor.notepad.widget.LayoutPlayDraw;
import cn.selritor.notepad.widget.LayoutTouchVoiceComment;
import cn.selritor.notepad.widget.pop.BubbleAttachPopup;
import cn.selritor.notepad.widget.pop.SimpleXPopupCallback;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 点评详情
 */
public class CommentDetailFragment extends BaseFragment<CommentDetailPresenter, ActivityCommentDetailBinding> implements CommentDetailView {

    /**
     * Task detail from the last successful detail load. It is null until then, and the collect,
     * voice-position, scale and share code all read it.
     */
    private WindowDetailBean.DataBean bean;
    /**
     * taskId is the task on screen. BG_WIDTH and BG_HEIGHT are the pen view's measured size from
     * the first layout pass, and they are handed to scrollLayout.
     */
    private int taskId, BG_WIDTH, BG_HEIGHT;
    /**
     * Task list passed in through the arguments. The next button looks up taskId in it and moves
     * to the entry that follows.
     */
    private ArrayList<CommentBean.DataBean> data = new ArrayList<>();
    /**
     * Snapshot of the dot count taken when play or seek starts. It is the denominator that turns
     * the dot index into the 0..1000 progress value.
     */
    private int gReplayTotalNumber = 0;
    /**
     * Stroke dots for the current page. getBookPointCodeSuccess fills it, a detail load for a
     * different task clears it, and the draw thread reads it.
     */
    private final List<DrawDot> mListDot = new ArrayList<>();
    /**
     * loopDrawBreak stops the dot loops running on the draw thread. isReplyAvailable gates the
     * play-bar callbacks until the stroke fetch has finished. alreadyGetPoint becomes true after a
     * fetch succeeds or fails, so the play button then replays instead of fetching again.
     */
    private boolean loopDrawBreak, playFinish, isReplyAvailable, alreadyGetPoint;
    private Handler drawHandler;
    private HandlerThread drawThread;
    /**
     * While this is true, the play button returns at once.
     */
    private boolean layoutPlayShow = false;
    /**
     * Multipliers applied to each dot's pixel position. getCommentDetailSuccess sets them, and
     * getBookPointCountSize can overwrite them.
     */
    float scaleX = 1, scaleY = 1; // 伸缩比例
    /**
     * Identifiers taken from the detail bean and passed to the stroke fetch.
     */
    private String bookId, pageId, studentId;
    /**
     * Distance the play bar is moved down when hideLayoutPlay runs.
     */
    private int layoutHeight;
    /**
     * True from initData until a detail load succeeds, so onResume shows the loading indicator
     * only while that first request is pending.
     */
    private boolean loading;
    /**
     * clickX and clickY hold the long-press position that showVoicePopup passes to setCoordinate.
     */
    private int clickX;
    private int clickY;
    /**
     * Voice popup currently open. It is destroyed before a new one is created, and it is told when
     * the permission is granted.
     */
    private VoiceCommentPopup popup;
    private boolean hasMeasured = false;
    /**
     * Starts at 3, and reInitStatus treats 3 as hide the bottom bar, disable voice clicks and
     * start no draw thread, until detail data supplies the real type.
     */
    private int typeSource = 3;


    /**
     * Packs the task id and the list into the arguments. ArrayList is Serializable, so it can go
     * into the Bundle as it is.
     */
    public static CommentDetailFragment getInstance(int taskId, ArrayList<CommentBean.DataBean> data) {
        Bundle bundle = new Bundle();
        bundle.putInt("taskId", taskId);
        bundle.putSerializable("data", data);

        CommentDetailFragment fragment = new CommentDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CommentDetailPresenter createPresenter() {
        return new CommentDetailPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no arguments nothing is requested, and loading stays false.
        if (getArguments() == null) {
            return;
        }
        loading = true;
        taskId = getArguments().getInt("taskId", 0);

        // Unchecked cast back from the Serializable. A missing list leaves data empty, and then
        // the next button always shows its hint.
        ArrayList<CommentBean.DataBean> temp = (ArrayList<CommentBean.DataBean>) getArguments().getSerializable("data");
        if (temp != null) {
            data.addAll(temp);
        }

        // Handler with no looper argument, so it binds to the calling thread's looper. The first
        // detail request fires 500 ms later.
        new Handler().postDelayed(() -> {
            //网络请求数据
            mPresenter.getCommentDetailData("" + taskId);
        }, 500);


        layoutHeight = getResources().getDimensionPixelOffset(R.dimen.sw_50dp);
        // Waits until the pen view has been measured before it reads the view's size.
        mBinding.penViewCommentDetail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // hasMeasured keeps the measurement and the scrollLayout setup to a single run.
                if (!hasMeasured) {
                    hasMeasured = true;
                    BG_WIDTH = mBinding.penViewCommentDetail.getMeasuredWidth();
                    BG_HEIGHT = mBinding.penViewCommentDetail.getMeasuredHeight();
                    mBinding.scrollLayout.setShowHeight(getResources().getDisplayMetrics().heightPixels);
                    mBinding.scrollLayout.initSet(BG_WIDTH, BG_HEIGHT);
                }
                // The listener removes itself after its first call, so later layout changes do not
                // update BG_WIDTH or BG_HEIGHT.
                mBinding.penViewCommentDetail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Runs with the default typeSource 3. The real type is applied again when the detail
        // arrives.
        reInitStatus();
    }

    /**
     * Sets visibility from typeSource. For any type other than 3 it builds a new draw thread, so
     * each detail load and each delete that empties the voice list restarts the thread.
     */
    private void reInitStatus() {
        mBinding.cvCommentDetailBottom.setVisibility(typeSource != 3 ? View.VISIBLE : View.GONE);
        mBinding.groupDefault.setVisibility(typeSource != 3 ? View.VISIBLE : View.GONE);
        mBinding.layoutTouchVoice.setVisibility(View.VISIBLE);
        mBinding.layoutTouchVoice.setIsClick(typeSource != 3);

        if (typeSource != 3) {
            startDrawThread();
        }
    }

    private void startDrawThread() {
        //先结束上一个绘制线程
        if (drawThread != null) {
            // Pending messages are removed before quitSafely, so queued dots are dropped instead
            // of being drained by the old looper.
            if (drawHandler != null) {
                drawHandler.removeCallbacksAndMessages(null);
            }
            drawThread.quitSafely();
        }
        // The thread must be started before getLooper, which waits for the looper to exist.
        // handleMessage then runs off the UI thread.
        drawThread = new HandlerThread("draw");
        drawThread.start();   //必须
        drawHandler = new Handler(drawThread.getLooper()) {           //必须 大概意思就是 得到线程的 Looper
            @Override
            public void handleMessage(Message msg) {
                // sendingUid carries the command code, and what carries a dot index.
                switch (msg.sendingUid) {
                    // Draws a full dot list from the Bundle at once with alpha. It returns early
                    // if loopDrawBreak is set while the loop runs.
                    case -1: {
                        ArrayList<DrawDot> dots = (ArrayList<DrawDot>) msg.getData().getSerializable("data");
                        for (DrawDot dot : dots) {
                            if (loopDrawBreak) {
                                return;
                            }
                            processEachDotFinal(dot);
                        }
                        break;
                    }
                    // One step of the animated replay: it draws dot msg.what and schedules the
                    // next index 20 ms later, so 500 dots take about 10 s. An index at or past the
                    // list size ends the chain.
                    case 0: {
                        int currentPointNum = msg.what;
                        if (currentPointNum >= mListDot.size()) {
                            return;
                        }
                        DrawDot dot = mListDot.get(currentPointNum);
                        mBinding.penViewCommentDetail.processDot(dot);

                        int number = currentPointNum + 1;
                        Message m = Message.obtain();
                        m.sendingUid = 0;
                        m.what = number;
                        sendMessageDelayed(m, 20);

                        // View updates go to the UI thread. Progress is number / total * 1000, so
                        // dot 250 of 500 gives 500.
                        mContext.runOnUiThread(() -> {
                            mBinding.scrollLayout.setScrollDistance(mBinding.penViewCommentDetail.getBG_WIDTH() * DotUtils.joiningTogether(dot.x, dot.fx) * scaleX,
                                    mBinding.penViewCommentDetail.getBG_HEIGHT() * DotUtils.joiningTogether(dot.y, dot.fy) * scaleY);
                            mBinding.layoutPlayDrawCommentDetail.setProgress((int) (number / (gReplayTotalNumber * 1f) * 1000));
                        });

                        // After the last dot, parseListDotFinal clears the queue, including the
                        // step just scheduled, and redraws the whole list.
                        if (number >= mListDot.size()) {
                            parseListDotFinal(mListDot);
                        }
                        break;
                    }
                    // Seek: dots 0..target-1 are drawn at once with no delay, then stepping
                    // resumes from target. onSeekBarStop keeps target within the list size.
                    case 1: {
                        int target = msg.what;
                        for (DrawDot dot : mListDot.subList(0, target)) {
                            if (loopDrawBreak) {
                                // break only leaves the loop, so the step message below is still
                                // queued.
                                break;
                            }
                            processEachDot(dot);
                        }
                        Message m = Message.obtain();
                        m.sendingUid = 0;
                        m.what = target;
                        sendMessage(m);
                        break;
                    }
                    // Redraws the whole list through the same final path that ends a replay.
                    case 2: {
                        parseListDotFinal(mListDot);
                        break;
                    }
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // firstCome comes from the base class. The loading indicator is shown once, on the first
        // resume, and only while the initial request is still pending.
        if (firstCome && loading) {
            firstCome = false;
            showLoading();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.ivCommentDetailBack.setOnClickListener(v -> finish());

        // For data [5, 8, 9] and taskId 8 the next id is 9. For 9, get(i + 1) throws, the
        // exception is ignored, nextTaskId stays -1 and the hint toast is shown.
        mBinding.ivDetailNext.setOnClickListener(v -> {
            //找到当前任务的下一个
            int nextTaskId = -1;
            for (int i = 0; i < data.size(); i++) {
                if (taskId == data.get(i).getTaskId()) {
                    try {
                        nextTaskId = data.get(i + 1).getTaskId();
                        break;
                    } catch (Exception ignored) {
                    }
                }
            }
            if (nextTaskId == -1) {
                ToastUtil.showToast(R.string.comment_next_hint);
                return;
            }
            showLoading();
            //获取下一个点评任务Id
            mPresenter.getCommentDetailData("" + nextTaskId);
        });

        // Once strokes are fetched, this switches from the image to the pen view and starts
        // replay. Otherwise it starts the fetch.
        mBinding.ivDetailPlay.setOnClickListener(v -> {
            if (alreadyGetPoint) {
                if (layoutPlayShow) {
                    return;
                }
                mBinding.layoutTouchVoice.setVisibility(View.GONE);

                mBinding.ivPic.setVisibility(View.INVISIBLE);
                mBinding.groupDefault.setVisibility(View.INVISIBLE);
                mBinding.penViewCommentDetail.setVisibility(View.VISIBLE);
                mBinding.layoutPlayDrawCommentDetail.setVisibility(View.VISIBLE);
                mBinding.layoutPlayDrawCommentDetail.setStart();
                // The views are switched before this check, so an empty list leaves a blank pen
                // view with the toast shown.
                if (mListDot.isEmpty()) {
                    ToastUtil.showToast(getString(R.string.point_resource_not_exist));
                    return;
                }
                clickPlay();
            } else {
                // For type 3 nothing is fetched, and no draw thread exists.
                if (typeSource == 3) {
                    return;
                }

                showLoading();
                mBinding.layoutTouchVoice.setVisibility(View.GONE);

                mBinding.ivPic.setVisibility(View.INVISIBLE);
                mBinding.groupDefault.setVisibility(View.INVISIBLE);
                mBinding.penViewCommentDetail.setVisibility(View.VISIBLE);
                mBinding.layoutPlayDrawCommentDetail.setVisibility(View.VISIBLE);

                // The bar stays in the stopped state. When the dots arrive they are drawn all at
                // once through the -1 message, not animated.
                mBinding.layoutPlayDrawCommentDetail.setStop();
                //获取点评笔迹
                mPresenter.getBookPointCode(pageId, bookId, studentId);
            }
        });

        mBinding.layoutPlayDrawCommentDetail.setClickListener(new LayoutPlayDraw.ClickListener() {
            @Override
            public void onClickPlay() {
                // isReplyAvailable is set only in getBookPointCodeFinished.
                if (!isReplyAvailable) {
                    return;
                }
                if (mListDot.isEmpty()) {
                    ToastUtil.showToast(getString(R.string.point_resource_not_exist));
                    return;
                }
                clickPlay();
            }

            @Override
            public void onClickStop() {
                if (!isReplyAvailable) {
                    return;
                }
                // Clearing the queue freezes stepping at the current dot. The next play restarts
                // from dot 0 through clickPlay.
                if (drawHandler != null) {
                    drawHandler.removeCallbacksAndMessages(null);
                }
            }

            @Override
            public void onClickClose() {
                if (!isReplyAvailable) {
                    return;
                }
                if (drawHandler != null) {
                    drawHandler.removeCallbacksAndMessages(null);
                }

                // Restores the image view. Setting loopDrawBreak makes any list loop still running
                // on the draw thread exit.
                mBinding.layoutPlayDrawCommentDetail.setVisibility(View.GONE);
                mBinding.penViewCommentDetail.setVisibility(View.GONE);
                mBinding.layoutTouchVoice.setVisibility(View.VISIBLE);

                mBinding.ivPic.setVisibility(View.VISIBLE);
                mBinding.groupDefault.setVisibility(View.VISIBLE);
                mBinding.layoutPlayDrawCommentDetail.setProgress(0);
                mBinding.layoutPlayDrawCommentDetail.setStop();
                loopDrawBreak = true;
                mBinding.penViewCommentDetail.reset();
            }

            @Override
            public void onSeekBarStart() {
                if (!isReplyAvailable) {
                    return;
                }
                // Stops a running loop and clears queued steps so nothing draws while the bar is
                // dragged.
                loopDrawBreak = true;
                if (drawHandler != null) {
                    drawHandler.removeCallbacksAndMessages(null);
                }
            }

            @Override
            public void onSeekBarStop(int progress) {
                if (!isReplyAvailable) {
                    return;
                }
                if (drawHandler != null) {
                    drawHandler.removeCallbacksAndMessages(null);
                }

                // Clears the flags and the canvas so the seek redraws from an empty view.
                loopDrawBreak = false;
                playFinish = false;
                mBinding.penViewCommentDetail.reset();
                mBinding.layoutPlayDrawCommentDetail.setStart();
                gReplayTotalNumber = mListDot.size();

                // Maps seek bar progress (0 to 1000) to a dot index. For example, 500 dots at
                // progress 400 gives index 200. At 1000 the last dot is left to the following
                // step, which ends with the full redraw.
                int target = Math.min((int) (gReplayTotalNumber * progress * 0.001f), Math.max(gReplayTotalNumber - 1, 0));
                Message m = Message.obtain();
                m.sendingUid = 1;
                m.what = target;
                drawHandler.sendMessage(m);
            }
        });

        mBinding.ivCommentDetailShared.setOnClickListener(v -> {
            // Opens the conversation picker. Selected conversations are handled in
            // onActivityResult.
            LastContactActivity.startActivity(mContext);
        });
        mBinding.ivDetailToTop.setOnClickListener(v -> {
            // Fast repeated clicks are ignored. The selected state changes only in the success
            // callback.
            if (TimeUtil.isFastClick()) return;
            showLoading();
            //置顶接口请求
            mPresenter.topWindowData("" + taskId);
        });
        mBinding.ivCommentDetailCollect.setOnClickListener(v -> {
            if (TimeUtil.isFastClick()) return;
            showLoading();
            //收藏接口请求
            mPresenter.collectionData(bean.getBookId(), bean.getPageId());
        });
        mBinding.ivDetailPublish.setOnClickListener(v -> {
            if (TimeUtil.isFastClick()) return;
            showLoading();
            //公开接口请求
            mPresenter.publishData("" + taskId,
                    mBinding.ivDetailPublish.isSelected() ? 0 : 1);
        });

        mBinding.layoutTouchVoice.setLongListener(new LayoutTouchVoiceComment.LongClickListener() {
            @Override
            public void onLongClick(int x, int y, WindowDetailBean.VoiceCorrectionBean bean) {
                // Stored for setCoordinate in showVoicePopup.
                clickX = x;
                clickY = y;
                //长按录音
                showVoicePopup(VoiceCommentPopup.TYPE_RECORD, bean);
            }

            @Override
            public void onShotClick(WindowDetailBean.VoiceCorrectionBean voice) {
                // The user's own voice note opens the voice popup in play mode. Anyone else's
                // plays in a bubble popup placed at the note.
                try {
                    //短按播放
                    if (TextUtils.equals(voice.getUserId(), UserManager.getUserId())) {
                        //重录
                        showVoicePopup(VoiceCommentPopup.TYPE_PLAY, voice);
                    } else {
                        VoicePlayerManager manager = VoicePlayerManager.getInstance();
                        manager.setData(voice.getVoice());
                        //播放
                        float x = mBinding.layoutTouchVoice.getWidth() * 1f / bean.getWidth() * NumberUtil.parseFloat(voice.getCoordinateX());
                        float y = mBinding.layoutTouchVoice.getHeight() * 1f / bean.getHeight() * NumberUtil.parseFloat(voice.getCoordinateY());

                        // A note in the right half gets orientation 0 and the larger sw_135dp
                        // horizontal offset. One in the left half gets 1 and sw_18dp.
                        int orientation = x >= mBinding.layoutTouchVoice.getWidth() / 2f ? 0 : 1;
                        new XPopup.Builder(mContext)
                                .popupAnimation(PopupAnimation.TranslateFromBottom)
                                .atView(mBinding.popFakePos)
                                .offsetX((int) (x - (orientation == 0 ? getResources().getDimension(R.dimen.sw_135dp) : getResources().getDimension(R.dimen.sw_18dp))))
                                .offsetY((int) (y - getResources().getDimension(R.dimen.sw_20dp)))
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        // Dismissal stops playback, clears the player data and
                                        // removes the marker selection.
                                        manager.stop();
                                        manager.setData("");
                                        mBinding.layoutTouchVoice.cleanSelect();
                                    }
                                })
                                .popupAnimation(PopupAnimation.NoAnimation)
                                .hasShadowBg(false)
                                .isViewMode(true)
                                .hasNavigationBar(false)
                                .asCustom(new BubbleAttachPopup(mContext, manager, voice, orientation))
                                .show();
                    }
                } catch (Exception ignored) {

                }
            }
        });
        ((BaseActivity) mContext).setPermissionList(new BasePermissionActivity.PermissionListener() {
            @Override
            public void onAllow(int requestCode) {
                // The open popup is told that recording permission is now granted.
                HLog.e("授权了所有权限");
                if (popup != null) {
                    popup.hasPermission();
                }
            }

            @Override
            public void onRefuse(int requestCode) {
                HLog.e("拒绝了权限");
                ToastUtil.showToast("您拒绝了权限。");
            }

            @Override
            public void onRefuseAndDoNotAsk(int requestCode) {
                HLog.e("拒绝了权限不再访问");
                //跳转设置授权权限页面
                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("权限设置");
                builder.setMessage("需要录音权限才可正常使用");

                builder.setPositiveButton("去授权", (dialog, which) -> {
                    PermissionUtil.skipPermissionPage(mContext);
                    dialog.dismiss();
                });
                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());

                builder.show();
            }
        });
    }

    /**
     * Destroys any previous popup, then opens a new one at the attach view using the stored
     * long-press coordinates.
     */
    private void showVoicePopup(int type, WindowDetailBean.VoiceCorrectionBean bean) {
        if (popup != null) {
            popup.destroy();
        }
        popup = new VoiceCommentPopup(this, type, bean);
        new XPopup.Builder(mContext)
                .setPopupCallback(new SimpleXPopupCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        // Dismissal clears the marker selection and destroys the popup.
                        mBinding.layoutTouchVoice.cleanSelect();
                        popup.destroy();
                    }
                })
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .atView(mBinding.attach)
                .hasNavigationBar(false)
                .asCustom(popup.setCoordinate(clickX, clickY)
                        .setClickListener(new VoiceCommentPopup.ClickListener() {
                            @Override
                            public void onClickStart() {
                                ((BaseActivity) mContext).requestPermission(new String[]{"android.permission.RECORD_AUDIO"}, 0);
                            }

                            @Override
                            public void onClickFinish(File file, String soundTime) {
                                // The recorded file is sent as a one-item list. On success the
                                // detail is reloaded.
                                List<File> images = new ArrayList<>();
                                images.add(file);
                                mPresenter.correctingTask1("" + taskId, images);
                            }

                            @Override
                            public void onClickPlay() {

                            }

                            @Override
                            public void onClickStop() {

                            }

                            @Override
                            public void onCLickDelete(String voiceParentId) {
                                //先删除
                                if ("id".equals(voiceParentId)) {//是本地新加的
                                    // Removed from the view only, with no server call and no
                                    // loading indicator.
                                    mBinding.layoutTouchVoice.delete(voiceParentId);
                                } else {
                                    // The server delete goes through the presenter.
                                    // deleteCorrectingSuccess removes the marker.
                                    showLoading();
                                    mPresenter.deleteCorrectingVoice(voiceParentId);
                                }
                            }
                        }))
                .show();
    }

    /**
     * 直接绘制list集合里面的笔迹
     */
    private void parseListDotFinal(List<DrawDot> list) {
        // Called from the draw thread. It moves to the UI thread to reset the controls, then
        // queues the redraw back onto the draw thread.
        mContext.runOnUiThread(() -> {
            playFinish = true;
            mBinding.layoutPlayDrawCommentDetail.setStop();
            mBinding.layoutPlayDrawCommentDetail.setProgress(0);
            // Also drops the step message queued after the last dot.
            drawHandler.removeCallbacksAndMessages(null);
            mBinding.penViewCommentDetail.reset();
            // Queued on drawHandler after the UI reset, so clearing drawHandler cancels this
            // redraw. The 100 ms delay lets the reset settle first.
            drawHandler.postDelayed(() -> {
                for (DrawDot dot : list) {
                    processEachDotFinal(dot);
                }
            }, 100);
        });
    }

    /**
     * 播放条隐藏
     */
    private void hideLayoutPlay() {
        // Slides the play bar down by layoutHeight over 300 ms.
        ObjectAnimator animation = ObjectAnimator.ofFloat(mBinding.layoutPlayDrawCommentDetail, "translationY", layoutHeight);
        animation.setDuration(300);
        animation.start();
        layoutPlayShow = false;
    }

    /**
     * 播放条显示
     */
    private void showLayoutPlay() {
        // Slides the play bar back to its laid-out position over 300 ms.
        ObjectAnimator animation = ObjectAnimator.ofFloat(mBinding.layoutPlayDrawCommentDetail, "translationY", 0);
        animation.setDuration(300);
        animation.start();
        layoutPlayShow = true;
    }

    /**
     * Starts an animated replay from dot 0 after 100 ms. It needs drawHandler, which exists only
     * once startDrawThread has run.
     */
    private void clickPlay() {
        if (TimeUtil.isFastClick()) return;
        if (drawHandler != null) {
            drawHandler.removeCallbacksAndMessages(null);
        }
        playFinish = false;
        loopDrawBreak = false;
        mBinding.penViewCommentDetail.reset();
        // Taken once here so progress uses a fixed denominator during the replay.
        gReplayTotalNumber = mListDot.size();
        Message m = Message.obtain();
        m.sendingUid = 0;
        m.what = 0;
        drawHandler.sendMessageDelayed(m, 100);
    }

    //获取点评详情返回
    @Override
    public void getCommentDetailSuccess(WindowDetailBean result) {
        // Clears loading and hides the indicator. A null data field leaves the previous screen as
        // it was.
        loading = false;
        hideLoading();
        bean = result.getData();
        if (bean == null) {
            return;
        }

        //设置任务ID
        if (taskId != bean.getTaskId()) {
            // A different task's detail has arrived, so the replay is cancelled and the strokes
            // are dropped. The next play press then fetches strokes for the new page.
            if (drawHandler != null) {
                drawHandler.removeCallbacksAndMessages(null);
            }
            alreadyGetPoint = false;
            isReplyAvailable = false;
            mListDot.clear();
        }
        taskId = bean.getTaskId();

        // Scale from the bean's width and height to a fixed 891 × 1275 space. For example, width
        // 1782 gives scaleX 0.5. getBookPointCountSize overwrites both values when it runs, and a
        // reload after the strokes were fetched keeps its values for their replay.
        if (!alreadyGetPoint) {
            scaleX = 891f / bean.getWidth();
            scaleY = 1275f / bean.getHeight();
        }

        // Applied on every load, even when the values did not change.
        mBinding.penViewCommentDetail.setScale(scaleX, scaleY);
        // Height over width, so 1782 × 2550 gives a ratio of about 1.43.
        mBinding.ivPic.setRatio(1f * bean.getHeight() / bean.getWidth());

        String icon = bean.getUserIcon();
        String name = bean.getUserName();
        String name2 = name;
        //头像
        if (icon != null && icon.length() > 0) {
            mBinding.tvItemCommentNameOnPortrait.setVisibility(View.GONE);
            ImageLoader.loadImage(mContext, bean.getUserIcon(), mBinding.ivCommentDetailPortrait);
        } else {
            mBinding.tvItemCommentNameOnPortrait.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait, mBinding.ivCommentDetailPortrait);
            if (name.length() > 2) {
                int p = name.length();
                name2 = name.substring(p - 2);
            }
            mBinding.tvItemCommentNameOnPortrait.setText(name2);
        }
        //作品icon
        ImageLoader.loadImage(mContext, bean.getWriteIcon(), mBinding.ivPic);
        mBinding.tvItemCommentName.setText(bean.getUserName());
        mBinding.tvItemCommentTeamName.setText(bean.getGroupName());
        mBinding.tvItemCommentTime.setText(bean.getSubmitTime());
        String pageStr = bean.getCurrentPage() + "/" + bean.getTotalPage();

        mBinding.tvItemCommentPage.setText(pageStr);
        bookId = bean.getBookId();
        pageId = bean.getPageId();
        studentId = bean.getStudentId();

        // The background URL is ip + pageId + ".png". When the bitmap loads, the pen view is
        // reset, which clears drawn strokes.
        String bg = bean.getIp() + bean.getPageId() + ".png";
        ImageLoader.getBitmap(mContext, bg, (url, resource) -> {
            mBinding.penViewCommentDetail.setBackgroundBitmap(resource);
            mBinding.penViewCommentDetail.reset();
        });

        //当没有点评时-收藏/作品不可见
        int status = bean.getType();
        // Stored before reInitStatus so that visibility and the draw thread follow the new type.
        typeSource = status;
        reInitStatus();
        int resId;
        int stringId = R.string.comment_status_none;
        // Type 1 and type 2 get their own color and string. Type 3 and any other value keep the
        // comment_status_none string with color_ffbc19.
        switch (status) {
            case 1:
                resId = R.color.color_668cff;
                stringId = R.string.comment_status_wait;
                break;
            case 2:
                resId = R.color.color_8c8c8c;
                stringId = R.string.comment_status_already;
                break;
            case 3:
            default:
                resId = R.color.color_ffbc19;
                break;
        }
        int color = mContext.getResources().getColor(resId);
        mBinding.tvItemCommentStatus.setText(stringId);
        mBinding.tvItemCommentStatus.setTextColor(color);
        // Tints the status text's compound drawables with the same color.
        for (Drawable drawable : mBinding.tvItemCommentStatus.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setTint(color);
            }
        }
        //置顶/公开
        mBinding.ivDetailToTop.setSelected(bean.getIsTopping() == 1);
        mBinding.ivDetailPublish.setSelected(bean.getIsPublic() == 1);
        mBinding.ivCommentDetailCollect.setSelected(bean.getIsCollection() == 1);

        // Voice markers are scaled by the image view's current size relative to the bean's size.
        mBinding.layoutTouchVoice.setData(bean.getVoiceMapList(), 1f * mBinding.ivPic.getWidth() / bean.getWidth(), 1f * mBinding.ivPic.getHeight() / bean.getHeight());

    }

    @Override
    public void getCommentDetailFailure(String result) {
        hideLoading();
        // A null message hides the indicator without a toast.
        if (result == null) {
            return;
        }
        //进行重试、错误页面等操作
        ToastUtil.showToast("Server Data Error:" + result);
    }

    //获取笔数后的返回
    @Override
    public void getBookPointCountSize(int size) {
        // Width 1500 gives useWidthF = 1500 / 150 × 25.4 = 254. With size 12 that gives scaleX = 1
        // / (254 / 1.524) ≈ 0.006, and any other size divides by 2.031. These values replace the
        // ones from the detail load.
        float width = bean.getWidth();
        float height = bean.getHeight();
        float useWidthF = width / 150f * 25.4f;
        float useHeightF = height / 150f * 25.4f;
        float logicalDens = size == 12 ? 1.524f : 2.031f;
        scaleX = 1f / (useWidthF / logicalDens);
        // Same formula as scaleX, with the divisor written inline.
        scaleY = 1f / (useHeightF / (size == 12 ? 1.524f : 2.031f));

        mBinding.penViewCommentDetail.setScale(scaleX, scaleY);
    }

    @Override
    public void getBookPointCodeSuccess(ArrayList<DrawDot> data) {
        // Set even for an empty result, so later presses of the play button show the toast instead
        // of fetching again.
        alreadyGetPoint = true;
        if (data == null || data.size() == 0) {
            ToastUtil.showToast(getString(R.string.point_resource_not_exist));
        } else {
            mListDot.addAll(data);

            // The list goes through a Bundle to the draw thread. Message -1 draws it at once as a
            // static picture.
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data);
            Message message = Message.obtain();
            message.sendingUid = -1;
            message.setData(bundle);
            drawHandler.sendMessage(message);
        }
    }

    @Override
    public void getBookPointCodeFinished() {
        hideLoading();
        // Enables the play-bar controls whether or not any dots arrived.
        isReplyAvailable = true;
    }

    @Override
    public void getBookPointCodeFailure(String result) {
        // A failure also counts as fetched, so the list stays empty and the play button shows the
        // missing-resource toast.
        alreadyGetPoint = true;
        hideLoading();
        if (result == null) {
            return;
        }
        //进行重试、错误页面等操作
        ToastUtil.showToast("Server Data Error:" + result);
    }

    //点击置顶返回
    @Override
    public void topWindowSuccess(BaseBooleanBean result) {
        hideLoading();
        // Flips the selection. Turning top on also marks the item public.
        mBinding.ivDetailToTop.setSelected(!mBinding.ivDetailToTop.isSelected());
        //公开的时候才能置顶
        if (mBinding.ivDetailToTop.isSelected()) {
            mBinding.ivDetailPublish.setSelected(true);
        }
    }

    @Override
    public void topWindowFailure(String result) {
        hideLoading();
        if (result == null) {
            return;
        }
        //进行重试、错误页面等操作
        ToastUtil.showToast("Server Data Error:" + result);
    }


    @Override
    public void collectionSuccess(BaseBooleanBean result) {
        hideLoading();
        // Takes the server's boolean instead of flipping the current state.
        mBinding.ivCommentDetailCollect.setSelected(result.isData());
    }

    @Override
    public void collectionFailure(String result) {
        hideLoading();
        if (result == null) {
            return;
        }
        //进行重试、错误页面等操作
        ToastUtil.showToast("Server Data Error:" + result);
    }

    //点击公开返回
    @Override
    public void publishSuccess(BaseBooleanBean result) {
        hideLoading();
        // Flips the selection. Turning public off also clears top, so top always implies public.
        mBinding.ivDetailPublish.setSelected(!mBinding.ivDetailPublish.isSelected());
        //不公开的时候，就不能置顶
        if (!mBinding.ivDetailPublish.isSelected()) {
            mBinding.ivDetailToTop.setSelected(false);
        }
    }

    @Override
    public void publishFailure(String result) {
        hideLoading();
        if (result == null) {
            return;
        }
        //进行重试、错误页面等操作
        ToastUtil.showToast("Server Data Error:" + result);
    }

    @Override
    public void correctingTaskSuccess(BaseStringBean result) {
        // After a voice upload, the detail is reloaded and the task lists are told to refresh.
        hideLoading();
        //重新获取点评详情
        mPresenter.getCommentDetailData("" + taskId);
        //通知任务列表更新
        EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_CALENDAR_COMMENT_LIST));
    }

    @Override
    public void correctingTaskFailure(String result) {
        hideLoading();
        ToastUtil.showToast(result);
    }

    @Override
    public void deleteCorrectingSuccess(BaseBooleanBean result, String base) {
        // The marker is removed only when the server returns true. When no markers remain, the
        // task switches to the waiting state with type 1, which also restarts the draw thread.
        if (result.isData()) {
            mBinding.layoutTouchVoice.delete(base);
        }
        if (mBinding.layoutTouchVoice.getCount() == 0) {
            //更新样式->待点评
            typeSource = 1;
            reInitStatus();

            int color = mContext.getResources().getColor(R.color.color_668cff);
            mBinding.tvItemCommentStatus.setText(R.string.comment_status_wait);
            mBinding.tvItemCommentStatus.setTextColor(color);
            for (Drawable drawable : mBinding.tvItemCommentStatus.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setTint(color);
                }
            }

            //通知任务列表更新
            EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_CALENDAR_COMMENT_LIST));
        }
        hideLoading();
    }

    @Override
    public void deleteCorrectingFailure(String result) {
        ToastUtil.showToast(result);
        hideLoading();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Used for the seek catch-up. Each pixel position is background size × the
     * DotUtils.joiningTogether value × scale, so width 1000, a value of 0.3 and scaleX 0.5 give
     * 150. Negative force is skipped. Positive force with type 0 or 1 is a down or a move, and
     * zero force with type 2 is an up. Every other combination draws nothing.
     */
    private void processEachDot(DrawDot drawDot) {
        if (drawDot.force < 0) {
            return;
        }
        float fx = DotUtils.joiningTogether(drawDot.x, drawDot.fx);
        float fy = DotUtils.joiningTogether(drawDot.y, drawDot.fy);
        float newX = mBinding.penViewCommentDetail.getBG_WIDTH() * fx;
        newX = newX * scaleX;
        float newY = mBinding.penViewCommentDetail.getBG_HEIGHT() * fy;
        newY = newY * scaleY;

        if (drawDot.force > 0) {
            if (drawDot.type == 0) {
                mBinding.penViewCommentDetail.processDot(newX, newY, drawDot.force, 0, drawDot.color);//touch down event
            }
            if (drawDot.type == 1) {
                mBinding.penViewCommentDetail.processDot(newX, newY, drawDot.force, 1, drawDot.color);//touch move event
            }
        } else {//upevent
            if (drawDot.type == 2) {
                mBinding.penViewCommentDetail.processDot(newX, newY, drawDot.force, 2, drawDot.color);//touch up event
            }
        }
    }

    /**
     * Same mapping and rules as processEachDot, but it passes the dot's alpha. It is used for the
     * static full-list draws.
     */
    private void processEachDotFinal(DrawDot drawDot) {
        if (drawDot.force < 0) {
            return;
        }
        float fx = DotUtils.joiningTogether(drawDot.x, drawDot.fx);
        float fy = DotUtils.joiningTogether(drawDot.y, drawDot.fy);
        float newX = mBinding.penViewCommentDetail.getBG_WIDTH() * fx;
        newX = newX * scaleX;
        float newY = mBinding.penViewCommentDetail.getBG_HEIGHT() * fy;
        newY = newY * scaleY;

        if (drawDot.force > 0) {
            if (drawDot.type == 0) {
                mBinding.penViewCommentDetail.processDotWithAlpha(newX, newY, drawDot.force, 0, drawDot.alpha, drawDot.color);//touch down event
            }
            if (drawDot.type == 1) {
                mBinding.penViewCommentDetail.processDotWithAlpha(newX, newY, drawDot.force, 1, drawDot.alpha, drawDot.color);//touch move event
            }
        } else {//upevent
            if (drawDot.type == 2) {
                mBinding.penViewCommentDetail.processDotWithAlpha(newX, newY, drawDot.force, 2, drawDot.alpha, drawDot.color);//touch up event
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No result data means nothing is sent.
        if (data == null) {
            return;
        }
        // Conversations picked in the conversation picker arrive under the "select" extra.
        List<Conversation> select = data.getParcelableArrayListExtra("select");
        if (select != null && select.size() > 0) {
            sendCalendarMessage(select);
        }
    }

    private void sendCalendarMessage(List<Conversation> lists) {
        // One card bean is built and reused. It is serialized to JSON again for each message.
        WorkImageMessageBean calendarMessageBean = new WorkImageMessageBean();
        calendarMessageBean.setMsgTitle("笔记");
        calendarMessageBean.setMsgSource("点评");
        calendarMessageBean.setWorkId("" + taskId);
        calendarMessageBean.setMsgAuthor(bean.getUserName());
        calendarMessageBean.setMsgImageUrl(bean.getMsgIcon());

        String groupId = UserManager.getCurrentGroupId();

        for (Conversation item : lists) {
            //班级群消息需特殊处理
            String targetId = item.getTargetId();
            // For a private chat with no "_" in its id that is not a robot, the current group id
            // is appended while one is set, so "u1" with group "g9" becomes "u1_g9".
            if (!TextUtils.isEmpty(groupId) && !targetId.contains("_") && item.getConversationType() == Conversation.ConversationType.PRIVATE &&
                    !Utils.isRobot(targetId)) {
                targetId = targetId + "_" + groupId;
            }
            WorkImageMessage messageContent = WorkImageMessage.obtain(GsonUtil.toJson(calendarMessageBean));
            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(targetId, item.getConversationType(), messageContent);
            // Sent with push text, empty push data and no callback. The toast below is shown
            // without waiting for any send result.
            IMCenter.getInstance().sendMessage(message, "分享消息", "", null);
        }
        ToastUtil.showToast("转发成功");
    }

    @Override
    public void onDestroy() {
        // Clears queued dots and stops the draw thread before the base class tears down.
        if (drawHandler != null) {
            drawHandler.removeCallbacksAndMessages(null);
        }
        if (drawThread != null) {
            drawThread.quitSafely();
        }
        super.onDestroy();
    }

}
