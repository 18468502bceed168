/*
 * Replays stored pen strokes over a page background image, either dot by dot with a progress bar
 * or all at once. initData waits for the pen view's first layout, loads the page bitmap, then asks
 * the presenter for the dots; the presenter reports back through getBookPointCountSize,
 * getBookPointCodeSuccess, getBookPointFinished or getBookPointCodeFailure. All drawing runs on a
 * dedicated HandlerThread whose handler chooses a mode from each message's sendingUid field. The
 * play, stop, close and seek controls cancel that queue and post new messages, and the
 * loopDrawBreak flag stops a batch loop that is already running.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.bean.WindowDetailBean;
import cn.selritor.notepad.databinding.ActivityWindowVideoBinding;
import cn.selritor.notepad.presenter.WindowVideoPresenter;
import cn.selritor.notepad.room.DrawDot;
import cn.selritor.notepad.util.DotUtils;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.TimeUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.WindowVideoView;
import cn.selritor.notepad.widget.LayoutPlayDraw;

import java.util.ArrayList;
import java.util.List;

public class WindowVideoFragment extends BaseFragment<WindowVideoPresenter, ActivityWindowVideoBinding> implements WindowVideoView {
    private boolean loading;
    /**
     * Denominator of the progress value; it is reset to mListDot.size() before each replay or
     * seek.
     */
    private int gReplayTotalNumber = 1;//当前回放的总笔迹条数
    private boolean playFinish; //判断是否播放完成
    /**
     * Checked before each dot in the batch loops of cases -1 and 1, because removing queued
     * messages cannot stop a handleMessage call already in progress.
     */
    private boolean loopDrawBreak; // 循环绘制是否中断
    private int BG_WIDTH, BG_HEIGHT; //  画板测量出的宽高
    /**
     * Keeps the measurement and scroll-layout setup to a single run even if onGlobalLayout fires
     * again.
     */
    private boolean hasMeasured = false;

    private Handler drawHandler;
    private HandlerThread drawThread;

    /**
     * Every dot received so far, in replay order; message indexes in case 0 and the seek target
     * refer to positions in this list.
     */
    private final ArrayList<DrawDot> mListDot = new ArrayList<>();
    /**
     * Stays false until getBookPointFinished, and every playback control returns early while it is
     * false.
     */
    private boolean isReplyAvailable; //可用=true
    private String bookId;
    private String pageId;
    private String ip;

    private WindowDetailBean.DataBean bean;

    /**
     * Stay 1 until getBookPointCountSize replaces them; each dot's position is multiplied by the
     * view size and then by these.
     */
    float scaleX = 1f, scaleY = 1f;

    /**
     * Passes the bean through the arguments Bundle, which requires it to be Serializable; initData
     * reads it back under the same "bean" key.
     */
    public static WindowVideoFragment getInstance(WindowDetailBean.DataBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        WindowVideoFragment fragment = new WindowVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected WindowVideoPresenter createPresenter() {
        return new WindowVideoPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (!(mContext instanceof MainActivity)) {
            mBinding.layoutTitleWindowVideo.setBackgroundResource(R.color.white);
        }

        // With no arguments or no bean, no layout listener or draw thread is started, so the
        // controls never become usable.
        if (getArguments() == null) return;
        loading = true;
        bean = (WindowDetailBean.DataBean) getArguments().getSerializable("bean");
        if (bean == null) return;

        bookId = bean.getCloudBookId();
        pageId = bean.getPageId();
        ip = bean.getIp();

        mBinding.penViewWindowVideo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the image load and point request happen once rather than on
                // every later layout pass.
                mBinding.penViewWindowVideo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!hasMeasured) {
                    hasMeasured = true;
                    BG_WIDTH = mBinding.penViewWindowVideo.getMeasuredWidth();
                    BG_HEIGHT = mBinding.penViewWindowVideo.getMeasuredHeight();
                    // The scroll layout receives the screen height and the measured board size
                    // before any dot positions are fed to it.
                    mBinding.scrollLayout.setShowHeight(getResources().getDisplayMetrics().heightPixels);
                    mBinding.scrollLayout.initSet(BG_WIDTH,BG_HEIGHT);
                }

                // The background image URL is the bean's ip string followed directly by the page
                // id and ".png".
                String url = ip + pageId + ".png";
                // The point request starts only after the bitmap is set and the board is reset, so
                // dots are never drawn onto the board before its background.
                ImageLoader.getBitmap(mContext, url, (url1, drawable) -> {
                    mBinding.penViewWindowVideo.setBackgroundBitmap(drawable);
                    mBinding.penViewWindowVideo.reset();
                    showLoading();
                    //获取笔迹代码
                    mPresenter.getBookPointCode(pageId, bookId, bean.getStudentId());
                });
            }
        });

        // Started synchronously here, so drawHandler exists before any callback can post to it.
        startDrawThread();
    }

    @Override
    public void getBookPointCountSize(int info) {
        // Example: width 1500 and info 12 give 1500/150 = 10, times 25.4 = 254, divided by 1.524 ≈
        // 166.7, so scaleX ≈ 0.006; any info other than 12 uses 2.031 instead.
        float width = (bean.getWidth() / 150f) * 25.4f / (info == 12 ? 1.524f : 2.031f); //转 毫米 =资源宽/像素/英寸 * 25.4 / 网格规律
        scaleX = 1f / width;
        float height = (bean.getHeight() / 150f) * 25.4f / (info == 12 ? 1.524f : 2.031f);
        scaleY = 1f / height;
        mBinding.penViewWindowVideo.setScale(scaleX, scaleY);
    }

    private void startDrawThread() {
        drawThread = new HandlerThread("draw");
        drawThread.start(); // 新开一个线程
        drawHandler = new Handler(drawThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // sendingUid serves as the mode: 0 draws one indexed dot and schedules the next,
                // -1 draws a delivered batch, 1 fast-forwards to a seek target, and 2 redraws
                // everything.
                switch (msg.sendingUid) {
                    case 0: // 循环回放
                        int index = msg.what;
                        // Ends the chain once the index passes the end of the list, including when
                        // the list was cleared or is empty.
                        if (index >= mListDot.size()) break;
                        DrawDot drawDot = mListDot.get(index);
                        mBinding.penViewWindowVideo.processDot(drawDot); // 逐点画
                        int next = index + 1;
                        Message message = Message.obtain();
                        message.sendingUid = 0;
                        message.what = next;
                        // The next dot is queued before the UI update, so consecutive dots are
                        // drawn about 20 ms apart.
                        sendMessageDelayed(message, 20);
                        /* 延迟20ms */
                        /* 进度条 */
                        android.app.Activity activity = getActivity();
                        // After the fragment detaches there is no activity to post the progress
                        // update to, so it is skipped.
                        if (activity == null) break;
                        activity.runOnUiThread(() -> {
                            mBinding.scrollLayout.setScrollDistance(
                                    DotUtils.joiningTogether(drawDot.x, drawDot.fx) * mBinding.penViewWindowVideo.getBG_WIDTH() * scaleX,
                                    DotUtils.joiningTogether(drawDot.y, drawDot.fy) * mBinding.penViewWindowVideo.getBG_HEIGHT() * scaleY);
                            // Progress runs from 0 to 1000; for example, next = 50 with 200 dots
                            // gives 250.
                            mBinding.layoutPlayDrawWindowVideo.setProgress((int) ((next / (gReplayTotalNumber * 1f)) * 1000));
                        });
                        
                        // Once the last dot is drawn, parseListDotFinal resets the controls and
                        // redraws every dot with its alpha.
                        if (next >= mListDot.size()) {
                            parseListDotFinal(mListDot); // 绘制完成
                        }
                        break;

                    case -1: // 避免UI 线程的阻塞--逐点画
                        // The batch arrives in the message's Bundle under "data", as
                        // getBookPointCodeSuccess puts it.
                        ArrayList<DrawDot> dots = (ArrayList<DrawDot>) msg.getData().getSerializable("data"); //获取到传过来的参数
                        for (DrawDot drawDotGet : dots) {
                            if (loopDrawBreak) break;
                            processEachDotFinal(drawDotGet); // 用最终的逐点画
                        }
                        break;

                    case 1: // 拖拽快进
                        int targetPosition = msg.what;
                        // Dots before the target are redrawn without delay or progress updates,
                        // and the loop then continues normally from targetPosition through case 0.
                        for (DrawDot drawDotTarget : mListDot.subList(0, targetPosition)) {
                            if (loopDrawBreak) break;
                            processEachDot(drawDotTarget);
                        }
                        Message message2 = Message.obtain();
                        message2.sendingUid = 0;
                        message2.what = targetPosition;
                        sendMessage(message2);
                        break;
                    case 2: // 直接绘制全部笔迹
                        parseListDotFinal(mListDot);
                        break;
                }
            }
        };
    }

    @Override
    public void setListener() {
        super.setListener();
        // Inside MainActivity the back action finishes; otherwise the fragment removes itself and
        // allows the commit after the state is saved.
        mBinding.layoutTitleWindowVideo.setOnClickListener(() -> {
            if (mContext instanceof MainActivity) finish();
            else requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        });

        mBinding.layoutPlayDrawWindowVideo.setClickListener(new LayoutPlayDraw.ClickListener() {
            @Override
            public void onClickPlay() {
                if (!isReplyAvailable) return;
                if (mListDot.isEmpty()) {
                    ToastUtil.showToast(getString(R.string.point_resource_not_exist));
                    return;
                }
                clickPlay();
            }

            @Override
            public void onClickStop() {
                if (!isReplyAvailable) return;
                // Clearing the queue pauses playback, because each case 0 message schedules the
                // next one.
                drawHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onClickClose() {
                if (!isReplyAvailable) return;
                drawHandler.removeCallbacksAndMessages(null);
                mBinding.layoutPlayDrawWindowVideo.setProgress(0);
                mBinding.layoutPlayDrawWindowVideo.setStop();
                // After a finished replay the full drawing is already on screen, so no redraw is
                // requested.
                if (playFinish) return;

                if (mListDot.isEmpty()) {
                    ToastUtil.showToast(getString(R.string.point_resource_not_exist));
                    return;
                }

                Message message = Message.obtain();
                message.sendingUid = 2;
                drawHandler.sendMessage(message);
            }

            @Override
            public void onSeekBarStart() {
                if (!isReplyAvailable) return;
                // Set before the queue is cleared so that a batch or fast-forward loop still
                // running on the draw thread exits at its next dot.
                loopDrawBreak = true;
                drawHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onSeekBarStop(int i) {
                if (!isReplyAvailable) return;
                if (mListDot.isEmpty()) {
                    ToastUtil.showToast(getString(R.string.point_resource_not_exist));
                    return;
                }
                loopDrawBreak = false;
                playFinish = false;
                drawHandler.removeCallbacksAndMessages(null);
                mBinding.penViewWindowVideo.reset();
                mBinding.layoutPlayDrawWindowVideo.setStart();
                gReplayTotalNumber = mListDot.size();
                // Maps the 0–1000 seek value to a dot index, clamped to the last dot; for example,
                // 200 dots at i = 1000 give 200, which is clamped to 199.
                int targetPosition = Math.min((int) (gReplayTotalNumber * i * 0.001f), gReplayTotalNumber - 1);
                Message message = Message.obtain();
                message.sendingUid = 1;
                message.what = targetPosition;//目的值
                drawHandler.sendMessage(message);
            }
        });
    }


    private void clickPlay() {
        // Repeated taps that TimeUtil judges too fast are ignored.
        if (TimeUtil.isFastClick()) return;
        playFinish = false;
        loopDrawBreak = false;
        drawHandler.removeCallbacksAndMessages(null);
        mBinding.penViewWindowVideo.reset();
        gReplayTotalNumber = mListDot.size();
        Message message = Message.obtain();
        message.sendingUid = 0;
        message.what = 0;
        // Delayed 100 ms after the board reset, and the chain then starts from index 0.
        drawHandler.sendMessageDelayed(message, 100);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void getBookPointCodeSuccess(ArrayList<DrawDot> beans) {
        loading = false;
        if (beans == null || beans.size() == 0) {
            ToastUtil.showToast(getString(R.string.point_resource_not_exist));
            return;
        }

        // Appends to the existing list, so repeated successful calls accumulate dots.
        mListDot.addAll(beans);

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", beans);
        Message message = Message.obtain();
        message.sendingUid = -1;
        message.setData(bundle);
        // The new batch is drawn at once, with alpha, on the draw thread, without advancing the
        // progress bar.
        drawHandler.sendMessage(message);
    }

    @Override
    public void getBookPointFinished() {
        hideLoading();
        isReplyAvailable = true;
    }


    private void parseListDotFinal(List<DrawDot> drawDotList) {
        // Runs on the UI thread because it changes the controls; it is reached from the draw
        // thread when a replay ends and from the close action.
        requireActivity().runOnUiThread(() -> {
            playFinish = true; // 选择播放完成状态
            mBinding.layoutPlayDrawWindowVideo.setStop(); //更改播放暂停图标
            mBinding.layoutPlayDrawWindowVideo.setProgress(0); // 位置设置--初始位置
            drawHandler.removeCallbacksAndMessages(null);
            mBinding.penViewWindowVideo.reset();
            // Queued on drawHandler after the UI reset, so clearing drawHandler cancels this
            // redraw. The 100 ms gives the reset time to settle before the redraw.
            drawHandler.postDelayed(() -> {
                // The list passed in is mListDot, so the whole recording is redrawn with each
                // dot's alpha.
                for (DrawDot drawDot : drawDotList) {
                    processEachDotFinal(drawDot);
                }
            }, 100);
        });
    }


    @Override
    public void getBookPointCodeFailure(String msg) {
        loading = false;
        hideLoading();
        // A null message only clears the loading state, with no toast.
        if (msg == null) return;
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    private void processEachDot(DrawDot drawDot) {
        // Dots with negative force are skipped; force 0 draws only type 2, and positive force
        // draws only types 0 and 1.
        if (drawDot.force < 0) return;

        // DotUtils combines each coordinate with its fx or fy part into a float, which is then
        // scaled by the board's size and by scaleX or scaleY.
        float bgBeforeX = DotUtils.joiningTogether(drawDot.x, drawDot.fx);
        float bgBeforeY = DotUtils.joiningTogether(drawDot.y, drawDot.fy);

        float scaleInWidth = mBinding.penViewWindowVideo.getBG_WIDTH() * bgBeforeX;
        bgBeforeX = scaleInWidth * scaleX;
        float scaleInHeight = mBinding.penViewWindowVideo.getBG_HEIGHT() * bgBeforeY;
        bgBeforeY = scaleInHeight * scaleY;

        if (drawDot.force > 0) {
            if (drawDot.type == 0) {
                mBinding.penViewWindowVideo.processDot(bgBeforeX, bgBeforeY, drawDot.force, 0, drawDot.color);
            }
            if (drawDot.type == 1) {
                mBinding.penViewWindowVideo.processDot(bgBeforeX, bgBeforeY, drawDot.force, 1, drawDot.color);
            }
        } else {
            if (drawDot.type == 2) {
                mBinding.penViewWindowVideo.processDot(bgBeforeX, bgBeforeY, drawDot.force, 2, drawDot.color);
            }
        }
    }


    /**
     * Same filtering and scaling as processEachDot, but each dot is drawn with its own alpha
     * value.
     */
    private void processEachDotFinal(DrawDot drawDot) {
        if (drawDot.force < 0) return;

        float bgBeforeX = DotUtils.joiningTogether(drawDot.x, drawDot.fx);
        float bgBeforeY = DotUtils.joiningTogether(drawDot.y, drawDot.fy);

        float scaleInWidth = mBinding.penViewWindowVideo.getBG_WIDTH() * bgBeforeX;
        bgBeforeX = scaleInWidth * scaleX;

        float scaleInHeight = mBinding.penViewWindowVideo.getBG_HEIGHT() * bgBeforeY;
        bgBeforeY = scaleInHeight * scaleY;

        if (drawDot.force > 0) {
            if (drawDot.type == 0) {
                mBinding.penViewWindowVideo.processDotWithAlpha(bgBeforeX, bgBeforeY, drawDot.force, 0, drawDot.alpha, drawDot.color);
            }
            if (drawDot.type == 1) {
                mBinding.penViewWindowVideo.processDotWithAlpha(bgBeforeX, bgBeforeY, drawDot.force, 1, drawDot.alpha, drawDot.color);
            }
        } else {
            if (drawDot.type == 2) {
                mBinding.penViewWindowVideo.processDotWithAlpha(bgBeforeX, bgBeforeY, drawDot.force, 2, drawDot.alpha, drawDot.color);
            }
        }
    }


    @Override
    public void onDestroy() {
        // The queue is cleared before quitSafely so that no pending draw touches the binding after
        // the fragment is destroyed.
        if (drawHandler != null) drawHandler.removeCallbacksAndMessages(null);
        if (drawThread != null) drawThread.quitSafely();
        super.onDestroy();
    }
}
