/*
 * Shows one page of handwritten work as a background image with pen dots drawn over it, and can
 * replay those strokes dot by dot. On the first layout it loads the page image from a URL built
 * from the chat message, then asks the presenter for the dots. The presenter's callbacks fill
 * mListDot and queue a full render. All drawing goes through one HandlerThread whose handler
 * chooses a branch by the message's sendingUid: -1 draws a given list at once, 0 plays one dot and
 * schedules the next, 1 seeks, and 2 redraws everything. Play controls clear that queue before
 * sending new work, and stay inert until getBookPointFinished sets isReplyAvailable.
 */
package cn.selritor.notepad.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.SharedPictureActivity;
import cn.selritor.notepad.bean.WorkImageExtraBean;
import cn.selritor.notepad.bean.WorkImageMessageBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityWorkImageDetailBinding;
import cn.selritor.notepad.message.WorkImageMessage;
import cn.selritor.notepad.presenter.WindowVideoPresenter;
import cn.selritor.notepad.room.DrawDot;
import cn.selritor.notepad.util.BitmapUtil;
import cn.selritor.notepad.util.DotUtils;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.TimeUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.Utils;
import cn.selritor.notepad.view.WindowVideoView;
import cn.selritor.notepad.widget.LayoutPlayDraw;
import cn.selritor.notepad.widget.LayoutTitleActivity;
import cn.selritor.notepad.widget.pop.DrawBottomMorePopupWindow;
import cn.selritor.notepad.widget.pop.NoteInfoWindow;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘画窗口
 */
public class WorkImageDetailFragment extends BaseFragment<WindowVideoPresenter, ActivityWorkImageDetailBinding>
        implements WindowVideoView {

    private String bookId;
    private String pageId;
    /**
     * Page size taken from the arguments, defaulting to 891 by 1275. It sets the pen view's aspect
     * ratio and is the base of the scale computed in getBookPointCountSize.
     */
    private int width;
    private int height;
    private String studentId;
    /**
     * Measured pen view size, captured once on the first layout and passed to the scroll layout's
     * ruler.
     */
    private int BG_WIDTH;
    private int BG_HEIGHT;
    /**
     * Chat message whose JSON content holds the page image location; sendWindowMessage also
     * forwards it unchanged.
     */
    private WorkImageMessage workImageMessage;
    private boolean hasMeasured = false; //判断某些方法只能被执行一次

    private Handler drawHandler;
    /**
     * Dot count taken when a replay or seek starts; it is the denominator that turns the next dot
     * index into progress out of 1000.
     */
    private int gReplayTotalNumber = 0;
    private final List<DrawDot> mListDot = new ArrayList<>(); //云笔真实点集合

    private HandlerThread drawThread;
    private boolean loopDrawBreak; //拖动时打断循环绘画
    private boolean playFinish; //循环绘画是否完成
    private int layoutHeight; //播放进度条高度
    /**
     * Becomes true only in getBookPointFinished; every play control and the replay menu entry
     * return early while it is false.
     */
    private boolean isReplyAvailable;

    /**
     * Multipliers applied to joined dot coordinates; both stay 1 until getBookPointCountSize runs.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;

    /**
     * Packs every value into the arguments Bundle under the keys that initData reads back.
     */
    public static WorkImageDetailFragment getInstance(String bookId, String pageId, String studentId, WorkImageMessage workImageMessage, int width, int height) {
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        bundle.putString("pageId", pageId);
        bundle.putParcelable("message", workImageMessage);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        bundle.putString("studentId", studentId);
        WorkImageDetailFragment fragment = new WorkImageDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected WindowVideoPresenter createPresenter() {
        return new WindowVideoPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Returning here also skips startDrawThread, so drawHandler stays null for this instance.
        if (getArguments() == null) {
            return;
        }
        mBinding.layoutTitleWorkImageDetail.setIcon(R.drawable.bg_bottom_menu_more);
        bookId = getArguments().getString("bookId");
        pageId = getArguments().getString("pageId");
        width = getArguments().getInt("width", 891);
        height = getArguments().getInt("height", 1275);
        studentId = getArguments().getString("studentId");
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.penViewWorkImageDetail.getLayoutParams();
        // With the default size this gives the ratio "891:1275", so the view's other side follows
        // from its constrained one.
        params.dimensionRatio = width + ":" + height;
        mBinding.penViewWorkImageDetail.setLayoutParams(params);

        workImageMessage = getArguments().getParcelable("message");
        // Used as the translationY offset that slides the play bar out of view; the bar starts
        // hidden.
        layoutHeight = getResources().getDimensionPixelSize(R.dimen.sw_50dp);
        hideLayoutPlay();

        mBinding.penViewWorkImageDetail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the image load and the dot
                // request run once per listener; hasMeasured guards the measurement a second time.
                mBinding.penViewWorkImageDetail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!hasMeasured) {
                    hasMeasured = true;
                    BG_WIDTH = mBinding.penViewWorkImageDetail.getMeasuredWidth();
                    BG_HEIGHT = mBinding.penViewWorkImageDetail.getMeasuredHeight();

                    //尺子参数
                    mBinding.scrollLayout.setShowHeight(getResources().getDisplayMetrics().heightPixels);
                    mBinding.scrollLayout.initSet(BG_WIDTH, BG_HEIGHT);
                }

                // Image URL is the extra's ip followed by its pageId and ".png"; this reads the
                // page id from the message, not from the pageId argument.
                WorkImageExtraBean extraBean = GsonUtil.fromJson(workImageMessage.getContent(), WorkImageMessageBean.class).getExtra();
                String imageUrl = extraBean.getIp() + extraBean.getPageId() + ".png";

                // The pen view is reset after its background is set, and only then does loading
                // start and the dot request go out; loading ends in getBookPointFinished or
                // getBookPointCodeFailure.
                ImageLoader.getBitmap(mContext, imageUrl, (s, drawable) -> {
                    mBinding.penViewWorkImageDetail.setBackgroundBitmap(drawable);
                    mBinding.penViewWorkImageDetail.reset();
                    showLoading();
                    mPresenter.getBookPointCode(pageId, bookId, studentId);
                });
            }
        });
        // The thread starts here, before the layout callback can run, so drawHandler exists by the
        // time the dots arrive.
        startDrawThread();
    }

    /**
     * Example with width 891 and drawCount 12: 891 / 150 * 25.4 = 150.876, so scaleX = 1.524 /
     * 150.876 ≈ 0.0101. Any count other than 12 uses 2.031 instead.
     */
    @Override
    public void getBookPointCountSize(int drawCount) {
        float realWidthInch = (width / 150f) * 25.4f;
        float realHeightInch = (height / 150f) * 25.4f;

        scaleX = 1f / (realWidthInch / (drawCount == 12 ? 1.524f : 2.031f));
        scaleY = 1f / (realHeightInch / (drawCount == 12 ? 1.524f : 2.031f));

        mBinding.penViewWorkImageDetail.setScale(scaleX, scaleY);
    }

    /**
     * The handler runs on the background looper, so pen view drawing from its branches happens off
     * the UI thread, while ruler and progress updates are posted back to the UI thread.
     */
    private void startDrawThread() {
        drawThread = new HandlerThread("draw");
        drawThread.start();
        drawHandler = new Handler(drawThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The full list travels in the Bundle and is drawn with alpha. loopDrawBreak is
                // checked before each dot so a seek start can cut the render short.
                if (msg.sendingUid == -1) {
                    ArrayList<DrawDot> list = (ArrayList<DrawDot>) msg.getData().getSerializable("data");
                    for (DrawDot dot : list) {
                        if (loopDrawBreak) {
                            return;
                        }
                        processEachDotFinal(dot);
                    }
                } else if (msg.sendingUid == 0) {
                    //实时绘画
                    int position = msg.what;
                    // An index past the end ends the chain of self-scheduled messages.
                    if (position >= mListDot.size()) {
                        return;
                    }
                    final DrawDot dot = mListDot.get(position);
                    // This passes the raw dot to the view, unlike processEachDot, which scales
                    // coordinates first.
                    mBinding.penViewWorkImageDetail.processDot(dot);
                    int next = position + 1;
                    Message message = Message.obtain();
                    message.sendingUid = 0;
                    message.what = next;
                    // The next step is queued before the UI update, one dot every 20 ms; 400 dots
                    // take about 8 seconds.
                    sendMessageDelayed(message, 20);
                    android.app.Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        mBinding.scrollLayout.setScrollDistance(mBinding.penViewWorkImageDetail.getBG_WIDTH() * DotUtils.joiningTogether(dot.x, dot.fx) * scaleX,
                                mBinding.penViewWorkImageDetail.getBG_HEIGHT() * DotUtils.joiningTogether(dot.y, dot.fy) * scaleY);
                        // Progress is next / total × 1000; after dot 199 of 400, next is 200 and
                        // the bar shows 500.
                        mBinding.layoutPlayDrawWorkImageDetail.setProgress((int) (next / (gReplayTotalNumber * 1.f) * 1000));
                    });
                    //播放完毕后显示图片
                    if (next >= mListDot.size()) {
                        parseListDotFinal(mListDot);
                    }
                } else if (msg.sendingUid == 1) {
                    //拖动
                    List<DrawDot> subDot = mListDot.subList(0, msg.what);
                    for (DrawDot dot : subDot) {
                        if (loopDrawBreak) {
                            return;
                        }
                        processEachDot(dot);
                    }
                    Message message = Message.obtain();
                    message.sendingUid = 0;
                    message.what = msg.what;
                    sendMessage(message);
                } else if (msg.sendingUid == 2) {
                    //一次性展示全部点
                    parseListDotFinal(mListDot);
                }
            }
        };
    }

    @Override
    public void setListener() {
        super.setListener();
        // The title's back action closes this screen.
        mBinding.layoutTitleWorkImageDetail.setOnClickListener(this::finish);
        mBinding.layoutTitleWorkImageDetail.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {

            }

            @Override
            public void onClickScan() {
                showBottomMorePopup();
            }
        });
        mBinding.layoutPlayDrawWorkImageDetail.setClickListener(new LayoutPlayDraw.ClickListener() {
            @Override
            public void onClickPlay() {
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
                if (mListDot.isEmpty()) {
                    ToastUtil.showToast(getString(R.string.point_resource_not_exist));
                    return;
                }
                // Stopping only clears the queue, so the drawing and progress stay where they are;
                // pressing play again restarts from dot 0 through clickPlay.
                drawHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onClickClose() {
                if (!isReplyAvailable) {
                    return;
                }
                // Closing hides the bar and resets progress. If the replay had already finished,
                // the full drawing is on screen and nothing more is sent.
                hideLayoutPlay();
                drawHandler.removeCallbacksAndMessages(null);
                mBinding.layoutPlayDrawWorkImageDetail.setProgress(0);
                mBinding.layoutPlayDrawWorkImageDetail.setStop();

                if (playFinish) {
                    return;
                }

                if (mListDot.isEmpty()) {
                    ToastUtil.showToast(getString(R.string.point_resource_not_exist));
                    return;
                }

                //移除实时绘画Message,并展示图片
                Message message = Message.obtain();
                message.sendingUid = 2;
                drawHandler.sendMessage(message);
            }

            @Override
            public void onSeekBarStart() {
                if (!isReplyAvailable) {
                    return;
                }
                // Setting loopDrawBreak stops a prefix draw or full render at its next dot;
                // onSeekBarStop clears it again.
                loopDrawBreak = true;
                drawHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onSeekBarStop(int progress) {
                if (!isReplyAvailable) {
                    return;
                }
                if (mListDot.isEmpty()) {
                    ToastUtil.showToast(getString(R.string.point_resource_not_exist));
                    return;
                }

                loopDrawBreak = false;
                playFinish = false;
                drawHandler.removeCallbacksAndMessages(null);
                // The view is cleared before the seek message, because the seek branch redraws the
                // prefix from the first dot.
                mBinding.penViewWorkImageDetail.reset();
                mBinding.layoutPlayDrawWorkImageDetail.setStart();
                gReplayTotalNumber = mListDot.size();
                // Maps 0..1000 progress to a dot index. For example, 400 dots at 500 gives 200. At
                // 1000 the last dot is left to the following step, which ends with the full render.
                int position = Math.min((int) (gReplayTotalNumber * progress * 0.001f), gReplayTotalNumber - 1);
                Message message = Message.obtain();
                message.sendingUid = 1;
                message.what = position;
                drawHandler.sendMessage(message);
            }
        });
    }

    private void clickPlay() {
        // Repeated taps close together are ignored by TimeUtil.isFastClick.
        if (TimeUtil.isFastClick()) {
            return;
        }
        playFinish = false;
        loopDrawBreak = false;
        drawHandler.removeCallbacksAndMessages(null);
        mBinding.penViewWorkImageDetail.reset();
        gReplayTotalNumber = mListDot.size();

        Message message = Message.obtain();
        message.sendingUid = 0;
        message.what = 0;
        // Replay begins at dot 0 after 100 ms, in a view that was just reset.
        drawHandler.sendMessageDelayed(message, 100);
    }

    private void hideLayoutPlay() {
        // Slides the bar down by layoutHeight over 300 ms; its visibility is left unchanged.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.layoutPlayDrawWorkImageDetail, "translationY", layoutHeight);
        animator.setDuration(300);
        animator.start();
    }

    private void showLayoutPlay() {
        // Visibility is set before the slide back to offset 0, so the bar is drawn during the
        // animation.
        mBinding.layoutPlayDrawWorkImageDetail.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.layoutPlayDrawWorkImageDetail, "translationY", 0);
        animator.setDuration(300);
        animator.start();
    }

    private void showBottomMorePopup() {
        // The popup is anchored on mBinding.attach and slides in from the bottom.
        new XPopup.Builder(mContext).popupAnimation(PopupAnimation.TranslateFromBottom)
                .atView(mBinding.attach)
                .hasNavigationBar(false)
                .asCustom(new DrawBottomMorePopupWindow(this, pageId, bookId, true)
                        .setClickListener(new DrawBottomMorePopupWindow.ClickListener() {
                            @Override
                            public void onClickReplay() {
                                if (!isReplyAvailable) {
                                    return;
                                }
                                // Replay shows the bar, restarts from dot 0, and puts the bar's
                                // button into its playing state.
                                showLayoutPlay();
                                clickPlay();
                                mBinding.layoutPlayDrawWorkImageDetail.setStart();
                            }

                            @Override
                            public void onClickNoteInfo() {
                                new XPopup.Builder(mContext).popupAnimation(PopupAnimation.TranslateFromBottom)
                                        .atView(mBinding.attach)
                                        .hasNavigationBar(false)
                                        .asCustom(new NoteInfoWindow(WorkImageDetailFragment.this, bookId, pageId, studentId)).show();
                            }

                            @Override
                            public void onClickSend() {
                                //截图供分享页面使用
                                BitmapUtil.mBitmapShared = mBinding.penViewWorkImageDetail.getScreenshot();
                                SharedPictureActivity.startActivity(mContext);
                            }

                            @Override
                            public void onClickDelete() {
                            }
                        })).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent carrying a non-empty "select" list starts sending; the request and
        // result codes are not checked.
        if (data != null) {
            //选择分享列表
            List<Conversation> mList = data.getParcelableArrayListExtra("select");
            if (mList != null && mList.size() > 0) {
                sendWindowMessage(mList);
            }
        }
    }

    /**
     * 分享窗口消息
     */
    private void sendWindowMessage(List<Conversation> mList) {
        // The current group id decides whether private targets are rewritten.
        String groupId = UserManager.getCurrentGroupId();
        for (Conversation conversation : mList) {
            String targetId = conversation.getTargetId();
            if (!TextUtils.isEmpty(groupId)) {
                //单聊
                if (!targetId.contains("_") && conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
                    //非机器人
                    if (!Utils.isRobot(targetId)) {
                        targetId = targetId + "_" + groupId;
                    }
                }
            }
            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(targetId, conversation.getConversationType(), workImageMessage);
            // Each chosen conversation gets its own message carrying the same workImageMessage.
            // With a null callback, the success toast shows after the loop whatever each send's
            // outcome.
            IMCenter.getInstance().sendMessage(message, "分享消息", "", null);
        }
        ToastUtil.showToast("发送成功");
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void getBookPointCodeSuccess(ArrayList<DrawDot> bean) {
        // Null or empty results show the missing-resource toast, and nothing is drawn.
        if (bean == null || bean.size() == 0) {
            ToastUtil.showToast(getString(R.string.point_resource_not_exist));
            return;
        }

        //显示所有点
        mListDot.addAll(bean);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        Message message = Message.obtain();
        message.sendingUid = -1;
        message.setData(bundle);
        drawHandler.sendMessage(message);
    }

    @Override
    public void getBookPointFinished() {
        hideLoading();
        // Only this callback enables the replay controls; after a failure they stay inert.
        isReplyAvailable = true;
    }

    @Override
    public void getBookPointCodeFailure(String errorMsg) {
        hideLoading();
        // A null error message ends loading without a toast.
        if (errorMsg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    /**
     * 回放完毕或关闭播放后一次性展示全部点
     */
    private void parseListDotFinal(List<DrawDot> mList) {
        // Callers run on the draw thread, so this work is posted to the UI thread. Setting
        // playFinish makes onClickClose skip its redraw.
        requireActivity().runOnUiThread(() -> {
            playFinish = true;
            mBinding.layoutPlayDrawWorkImageDetail.setStop();
            mBinding.layoutPlayDrawWorkImageDetail.setProgress(0);
            drawHandler.removeCallbacksAndMessages(null);
            mBinding.penViewWorkImageDetail.reset();
            // Queued on drawHandler after the UI reset, so clearing drawHandler cancels this
            // redraw. The 100 ms delay gives the reset time to settle before the redraw.
            drawHandler.postDelayed(() -> {
                for (DrawDot dot : mList) {
                    processEachDotFinal(dot);
                }
            }, 100);
        });
    }

    /**
     * Negative force is skipped. Joined coordinates are scaled by the view size and the scale; for
     * example x = 0.5 with width 1000 and scaleX 0.0101 gives about 5.05. Only types 0 and 1 with
     * positive force, and type 2 with zero force, reach the view.
     */
    private void processEachDot(DrawDot dot) {
        int type = dot.type;
        // 过滤无效点
        if (dot.force < 0) {
            return;
        }
        float x = DotUtils.joiningTogether(dot.x, dot.fx);
        float y = DotUtils.joiningTogether(dot.y, dot.fy);
        int force = dot.force;
        float bg_width = mBinding.penViewWorkImageDetail.getBG_WIDTH();
        float bg_height = mBinding.penViewWorkImageDetail.getBG_HEIGHT();
        //最终x、y
        final float finalX = bg_width * x * scaleX;
        final float finalY = bg_height * y * scaleY;
        if (force > 0) {
            //点击
            if (type == 0) {
                mBinding.penViewWorkImageDetail.processDot(finalX, finalY, force, 0, dot.color);
            }
            //点击后的移动点
            if (type == 1) {
                mBinding.penViewWorkImageDetail.processDot(finalX, finalY, force, 1, dot.color);
            }
        } else {
            //点击后抬起
            if (type == 2) {
                mBinding.penViewWorkImageDetail.processDot(finalX, finalY, force, 2, dot.color);
            }
        }
    }

    /**
     * Same filtering and mapping as processEachDot, but each dot keeps its stored alpha. Full
     * renders use this one, while the seek prefix uses processEachDot.
     */
    private void processEachDotFinal(DrawDot dot) {
        int type = dot.type;
        // 过滤无效点
        if (dot.force < 0) {
            return;
        }
        float x = DotUtils.joiningTogether(dot.x, dot.fx);
        float y = DotUtils.joiningTogether(dot.y, dot.fy);
        int force = dot.force;
        float bg_width = mBinding.penViewWorkImageDetail.getBG_WIDTH();
        float bg_height = mBinding.penViewWorkImageDetail.getBG_HEIGHT();
        //最终x、y
        final float finalX = bg_width * x * scaleX;
        final float finalY = bg_height * y * scaleY;
        if (force > 0) {
            //点击
            if (type == 0) {
                mBinding.penViewWorkImageDetail.processDotWithAlpha(finalX, finalY, force, 0, dot.alpha, dot.color);
            }
            //点击后的移动点
            if (type == 1) {
                mBinding.penViewWorkImageDetail.processDotWithAlpha(finalX, finalY, force, 1, dot.alpha, dot.color);
            }
        } else {
            //点击后抬起
            if (type == 2) {
                mBinding.penViewWorkImageDetail.processDotWithAlpha(finalX, finalY, force, 2, dot.alpha, dot.color);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The queue is cleared first, so quitSafely has no pending drawing left to finish before
        // the thread ends.
        if (drawHandler != null) {
            drawHandler.removeCallbacksAndMessages(null);
        }
        if (drawThread != null) {
            drawThread.quitSafely();
        }
        super.onDestroy();
    }

}
