/*
 * Shows one notebook page and draws pen dots as they arrive over EventBus, with replay, eraser,
 * bookmarking, sharing, sealing and page navigation around it. Each live dot is cached in
 * dot_number under "book.page", or under that key plus SUFFIX while the page's server dots are
 * still loading. processEachDot then decides whether the dot starts a new page or book, and
 * savePointData posts its drawing to the universal HandlerThread. Presenter callbacks such as
 * refreshMemoryCache fill the cache and set pageSyncStatus, after which buffered dots merge and
 * live drawing resumes. Drawing, replay and erase redraws all run on that one thread, so clearing
 * its queue cancels every pending draw.
 */
package cn.selritor.notepad.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.LastContactActivity;
import cn.selritor.notepad.activity.SharedPictureActivity;
import cn.selritor.notepad.activity.WebActivity;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.bean.BaseBooleanBean;
import cn.selritor.notepad.bean.BookPointDrawDotBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.EventPentBean;
import cn.selritor.notepad.bean.FloatPoint;
import cn.selritor.notepad.bean.NoteCloudBookBean;
import cn.selritor.notepad.bean.NoteFormMetaPageFrameBean;
import cn.selritor.notepad.bean.ShareDataBean;
import cn.selritor.notepad.bean.WorkImageExtraBean;
import cn.selritor.notepad.bean.WorkImageMessageBean;
import cn.selritor.notepad.book.BookPointDBRebuildUtil;
import cn.selritor.notepad.book.CopyOnWriteArrayListMultiMap;
import cn.selritor.notepad.book.PageCodePointCallback;
import cn.selritor.notepad.common.ICallBack;
import cn.selritor.notepad.common.IResultCallBack;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityDrawBinding;
import cn.selritor.notepad.message.WorkImageMessage;
import cn.selritor.notepad.model.DrawModel;
import cn.selritor.notepad.net.IRequestCallback;
import cn.selritor.notepad.net.OkHttpRequest;
import cn.selritor.notepad.popup.BottomBookMarkPopupWindow;
import cn.selritor.notepad.presenter.DrawPresenter;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.room.BookArchiveArea;
import cn.selritor.notepad.room.BookLibrary;
import cn.selritor.notepad.room.DrawDot;
import cn.selritor.notepad.room.MyBook;
import cn.selritor.notepad.room.MyBookInfo;
import cn.selritor.notepad.room.MyBookInfoDao;
import cn.selritor.notepad.surfaceview.PenView;
import cn.selritor.notepad.util.BitmapUtil;
import cn.selritor.notepad.util.DotUtils;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.NumberUtil;
import cn.selritor.notepad.util.TimeUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.Utils;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.DrawView;
import cn.selritor.notepad.widget.FingerRelativeLayout;
import cn.selritor.notepad.widget.LayoutDrawBottomMenu;
import cn.selritor.notepad.widget.LayoutPlayDraw;
import cn.selritor.notepad.widget.LayoutTitleWithIcon;
import cn.selritor.notepad.widget.pop.DrawBottomMorePopupWindow;
import cn.selritor.notepad.widget.pop.NoteInfoWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.tqltech.tqlpencomm.bean.Dot;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书写页面
 */
public class DrawFragment extends BaseFragment<DrawPresenter, ActivityDrawBinding> implements View.OnClickListener, DrawView {

    /**
     * Key suffix for the buffer that holds live dots received before a page's server dots are
     * merged; "3.12" buffers under "3.12_temp".
     */
    private static final String SUFFIX = "_temp";
    /**
     * pageSyncStatus key suffix whose true value means the SUFFIX buffer has been merged into the
     * page list, so live dots for the page may be drawn directly.
     */
    private static final String SUFFIX_LOAD_RESULT = "_load_result";
    /**
     * Pen view size taken once in the global layout listener and passed to scrollLayout.initSet
     * whenever the page is reset.
     */
    private int BG_HEIGHT, BG_WIDTH;
    /**
     * Set to 40dp in initData; hidden page and color menus sit at 2.5 times this (100dp) and the
     * paper menu rises by 1.25 times this (50dp).
     */
    private int menuMove = 0;
    /**
     * Set to 100dp in initData; the replay bar slides down by this distance when it is hidden.
     */
    private int layoutHeight = 0;

    @Override
    protected DrawPresenter createPresenter() {
        return new DrawPresenter(this);
    }

    /**
     * Makes the layout listener record BG_WIDTH and BG_HEIGHT only on its first call.
     */
    private boolean hasMeasured = false;

    /**
     * Compared with each live dot's page number in processEachDot to detect a page change; -1
     * means no page has been shown yet.
     */
    private int gCurBookID = -1, gCurPageID = -1;   //当前处理dot的bookId和pageId
    /**
     * The page the previous live dot belonged to; it is saved with checkBeforeSwitchPage when the
     * pen moves to another page.
     */
    private int lCurBookID = -1, lCurPageID = -1;   //上一个dot的bookId和pageId

    /**
     * Static, so every instance shares it; set in initData from the arguments and set to null in
     * onDestroy.
     */
    public static String bookId;
    /**
     * Current page as "book.page"; it is the dot_number key used by replay, erase and redraw.
     */
    private String pageId;
    private int drawType;
    private String currentBook;
    /**
     * Set when the seek bar is grabbed so the fast-forward loop on the universal thread stops
     * early.
     */
    private boolean loopDrawBreak;
    /**
     * The first live dot also loads that page's stored dots from the database into the same cache
     * key.
     */
    private boolean firstReceive = true;
    /**
     * Ordered page list of the book from the server; currentIndex points into it and the page menu
     * shows it.
     */
    private final List<NoteCloudBookBean.DataBean> mList = new ArrayList<>();
    /**
     * The page being erased, captured when erase mode starts so the database write uses that page
     * even if pageId changes later.
     */
    private String erasePageId;

    /**
     * Server dot groups for the erased page; a dot's alpha set to 0 marks it erased and it is
     * skipped on later passes.
     */
    private final List<BookPointDrawDotBean.DataBean> mListEraser = new ArrayList<>();
    /**
     * Maps each group's code id to the indices of its erased dots; written by pool threads and
     * read on the main thread, always inside synchronized blocks.
     */
    private final HashMap<String, List<Integer>> mListMovePoint = new HashMap<>();
    /**
     * Page key to cached dots; keys are "book.page" and "book.page" plus SUFFIX.
     */
    private final CopyOnWriteArrayListMultiMap dot_number = new CopyOnWriteArrayListMultiMap();

    /**
     * Plain page key set true once server dots were loaded into the cache; the SUFFIX_LOAD_RESULT
     * key set true once the live buffer was merged as well.
     */
    private final HashMap<String, Boolean> pageSyncStatus = new HashMap<>(512);
    /**
     * false means the page has writing not yet uploaded; true means its thumbnail upload
     * succeeded. onDestroy saves every page whose value is not true.
     */
    private final HashMap<String, Boolean> pageThumbnail = new HashMap<>(512);
    private int currentIndex;
    private NoteCloudBookBean.DataBean currentDataBean;
    private boolean showPageMenu, showColorMenu, layoutPlayShow;
    private LayoutDrawBottomMenu.ClickListener menuListener;
    /**
     * Starts from the shared color in BookPointDBRebuildUtil; setPenColor updates it only when a
     * dot's color differs.
     */
    private int currentColor = BookPointDBRebuildUtil.currentColor;
    /**
     * Ratios from resizeScale that turn a dot's combined coordinate into view pixels together with
     * the view size.
     */
    private float scaleX = 1.0f, scaleY = 1.0f;
    /**
     * Read from the book library in resizeScale; 12 selects one scale factor and any other value
     * the other.
     */
    private int countSize = 12;
    //回显使用
    private boolean bIsReplay;
    /**
     * One background looper so drawing, replay and erase redraws run one after another in the
     * order posted.
     */
    private HandlerThread universalThread;
    private Handler universalThreadHandler;

    /**
     * Pen-ups counted since the last save; a successful save resets it to 0.
     */
    private int screenShotCount = 0;
    /**
     * Runs erase hit tests off the main thread: as many core threads as processors, at most 10,
     * and 100 queued tasks before the default policy rejects new ones.
     */
    private final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors(),
            10, 60, TimeUnit.SECONDS, new ArrayBlockingQueue<>(100));

    /**
     * Shared callback for background page saves; it only resets the pen-up counter on success.
     */
    private final ICallBack callBack = new ICallBack() {
        @Override
        public void onSuccess() {
            screenShotCount = 0;
        }

        @Override
        public void onFail() {

        }
    };

    /**
     * Builds the fragment with startType 1; no "title" argument is set, so initData takes the
     * title from the stored book.
     */
    public static DrawFragment getInstance(String bookId, String pageId) {
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        bundle.putString("pageId", pageId);
        bundle.putInt("startType", 1);
        DrawFragment fragment = new DrawFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //是否切本标识
    private boolean newBook = false;

    /**
     * 接收笔的点数据
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveDot(Events.ReceiveDot receiveDot) {
        // runDrawFlag is true between onResume and onPause, so dots that arrive while the screen
        // is paused stay as sticky events and are not processed here.
        if (!MyApplication.runDrawFlag)
            return;

        // Removing the sticky event stops the same dot being delivered again the next time a
        // subscriber registers.
        EventBus.getDefault().removeStickyEvent(receiveDot);

        Dot dot = receiveDot.dot;
        // A dot from book 3, page 12 gets key "3.12", or "3.12_temp" until that page's buffer has
        // been merged.
        String pageId = dot.BookID + "." + dot.PageID;
        // The page now has writing that is not uploaded, so onDestroy and the upload helpers will
        // save it.
        pageThumbnail.put(pageId, false);

        Boolean synced = pageSyncStatus.get(pageId + SUFFIX_LOAD_RESULT);
        if (synced == null || !synced) {
            pageId = pageId + SUFFIX;
        }
        // Runs once per instance, for whichever page the first dot belongs to, and fills the same
        // key the dot is stored under.
        if (firstReceive) {
            firstReceive = false;
            List<DrawDot> drawDotList = AppDatabase.getInstance().drawDotDao().getAllWithBookAndPageID(dot.BookID, dot.PageID);
            dot_number.putAll(pageId, drawDotList);
        }

        // The dot takes the current shared pen color as its color string and the dot type's
        // ordinal as its type.
        DrawDot new_dot = new DrawDot(dot.Counter, dot.SectionID, dot.OwnerID, dot.BookID, dot.PageID,
                dot.timelong, dot.x, dot.y, dot.fx, dot.fy, dot.force, dot.type.ordinal(), 1, BookPointDBRebuildUtil.getColorString(BookPointDBRebuildUtil.currentColor), dot.angle, false);

        dot_number.put(pageId, new_dot);

        // During replay the dot is kept in the cache, so it appears once replay ends and the page
        // is redrawn.
        if (bIsReplay) return;

        // Each pen-up outside sealing counts a stroke; once the page is synced and the count
        // reaches 4 the stored dots are saved, e.g. the fourth stroke uploads and the callback
        // resets the count to 0. Without a success the count stays at 4 or more and every later
        // pen-up tries again.
        if (Dot.DotType.PEN_UP == dot.type) {
            if(!MyApplication.sealFlag){
                //结束
                ++screenShotCount;
                if (null != synced && synced) {
                    if (screenShotCount >= 4) {
                        List<DrawDot> dotResults = AppDatabase.getInstance().drawDotDao().getAllWithBookAndPageID(dot.BookID, dot.PageID);
                        if (!dotResults.isEmpty()) {
                            BookPointDBRebuildUtil.saveWriteTask(mContext, dot.BookID + "." + dot.PageID, true, callBack);
                        }
                    }
                }
            }
        }

        //显示每一个点内容
        processEachDot(new_dot);

        // Writing with the pen while the eraser menu is selected leaves erase mode: menus close,
        // queued universal-thread work is dropped and the menu item is deselected.
        if (null != menuListener && mBinding.layoutBottomMenuDraw.isSelectEraseMenu()) {
            menuListener.onClickEraser();
            //处理自定义橡皮
            universalThreadHandler.removeCallbacksAndMessages(null);
            mBinding.layoutBottomMenuDraw.unSelectEraseMenu();
        }
    }

    /**
     * 点击缩略图
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveClick(EventBean events) {
        // Opens the page the user tapped in a thumbnail list; an empty page id is ignored.
        if (null == events) return;
        if (events.getCode() == EventBean.CODE_CLICK_THUMBNAIL) {
            if (events.getPageId().length() > 0) {
                mBinding.layoutPageMenu.clickThumbnail(events.getPageId());
            }
        }
    }

    /**
     * 新本保存后刷新背景图
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveNewBookNotify(EventBean events) {
        // After a new book is saved, the background for the current pageId is reloaded from the
        // stored book's image base plus "pageId.png".
        if (null == events) return;
        if (events.getCode() == EventBean.CODE_SAVE_NEW_BOOK) {
            HLog.e("CODE_SAVE_NEW_BOOK");
            MyBook book = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId);
            String ip = book.ip + pageId + ".png";
            ImageLoader.getBitmap(mContext, ip, (backgroundImage, drawable) -> {
                HLog.e("--- zlt:setBackgroundBitmap only");
                mBinding.penView.setBackgroundBitmap(drawable);
            });
        }
    }

    /**
     * The image path is the book's ip plus the page id plus ".png"; with no bookId nothing loads
     * and the callback is not called.
     */
    private void setBackgroundImage(String pageId, ICallBack callBack) {
        if (TextUtils.isEmpty(bookId)) return;
        MyBook book = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId);
        String ip = book.ip + pageId + ".png";
        ImageLoader.getBitmap(mContext, ip, (backgroundImage, drawable) -> {
            HLog.e("--- zlt:setBackgroundBitmap tag2");
            mBinding.penView.setBackgroundBitmap(drawable);
            if (null != callBack) {
                callBack.onSuccess();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Shared flags and color go back to defaults first, and the bus is unregistered before the
        // caches are cleared so no dot arrives mid-teardown.
        BookPointDBRebuildUtil.currentColor = Color.BLACK;
        EventBus.getDefault().unregister(this);
        MyApplication.runDrawFlag = false;
        MyApplication.runReplyFlag = false;
        MyApplication.sealFlag = false;
        // Kept because the static bookId is cleared next but is still needed to cancel this book's
        // requests.
        String destroyedBookId = bookId;
        bookId = null;
        EventBus.getDefault().postSticky(new Events.NoteSelectEvent());

        dot_number.clear();
        if (null != universalThreadHandler) {
            universalThreadHandler.removeCallbacksAndMessages(null);
        }
        if (null != universalThread) universalThread.quitSafely();

        // Every page still marked false is saved, with its icon, before the screen goes away.
        for (String page : pageThumbnail.keySet()) {
            if (Boolean.TRUE.equals(pageThumbnail.get(page))) continue;
            BookPointDBRebuildUtil.saveWriteTaskMustSaveIcon(mContext, page, true, null);
        }

        OkHttpRequest.cancelByTag(destroyedBookId + DrawModel.TAG);

        try {
            // Waits in 2-second rounds until every queued erase task has finished, so none runs
            // after the view is destroyed.
            mBinding.penView.drawDestroy();
            threadPoolExecutor.shutdown();
            while (!threadPoolExecutor.awaitTermination(2, TimeUnit.SECONDS)) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the parent placeholder is hidden, runDrawFlag is left as it is and pen dots are not
        // taken by this screen.
        if (null != getParentFragment() && getParentFragment() instanceof PlaceHolderFragment && getParentFragment().isHidden()) {
            return;
        }
        MyApplication.runDrawFlag = true;
        mBinding.ivDrawPen.setSelected(MyApplication.getInstance().isDeviceConnected());
        mBinding.layoutBottomMenuDraw.syncPenStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        MyApplication.runDrawFlag = false;
    }

    /**
     * 接收笔连接状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePenType(EventPentBean events) {
        mBinding.ivDrawPen.setSelected(MyApplication.getInstance().isDeviceConnected());
        mBinding.layoutBottomMenuDraw.syncPenStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNoteStatus(Events.EditNoteEvent event) {
        // Only events for this book count; type 0 renames the title and type 1 closes the screen.
        if (!TextUtils.equals(event.bookId, bookId)) return;
        switch (event.type) {
            case 0:
                mBinding.layoutTitleDraw.setTitle(event.bookName);
                break;
            case 1:
                finishToRoot();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Register runs after the ids are read; with sticky subscribers, EventBus delivers any
        // pending sticky events of those types during register.
        MyApplication.runDrawFlag = true;
        if (getArguments() == null) return;

        // 40dp and 100dp in pixels, used as the menu slide distance and the replay bar's hidden
        // offset.
        menuMove = WindowUtil.dp2px(mContext, 40);
        layoutHeight = WindowUtil.dp2px(mContext, 100);

        bookId = getArguments().getString("bookId");
        pageId = getArguments().getString("pageId");
        drawType = getArguments().getInt("startType", 1);
        String bookName = getArguments().getString("title");
        EventBus.getDefault().register(this);
        EventBus.getDefault().postSticky(new Events.NoteSelectEvent());

        getOnClicksViewList(mBinding.ivDrawMark);

        if (null != bookName) {
            mBinding.layoutTitleDraw.setTitle(bookName);
        }
        mBinding.layoutTitleDraw.setIcon(R.drawable.bg_more);

        // The pen view's size is only known after layout, so the scroll layout is set up here once
        // and the listener then removes itself.
        mBinding.penView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!hasMeasured) {
                    hasMeasured = true;
                    BG_WIDTH = mBinding.penView.getMeasuredWidth();
                    BG_HEIGHT = mBinding.penView.getMeasuredHeight();
                    mBinding.scrollLayout.setShowHeight(getResources().getDisplayMetrics().heightPixels);
                    mBinding.scrollLayout.initSet(BG_WIDTH, BG_HEIGHT);
                }
                mBinding.penView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // With no book id nothing can be shown, so the screen closes.
        if (TextUtils.isEmpty(bookId)) {
            finishToRoot();
        } else {
            MyBook book = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId);
            if (null != book) {
                mBinding.layoutTitleDraw.setTitle(book.bookName);
                // A sealed book can no longer be erased.
                if (1 == book.isSealed) {
                    //当前本已封存
                    mBinding.layoutBottomMenuDraw.disableEraser();
                }
            }
            // Sets scale and aspect ratio before the first page is drawn.
            resizeScale();

            //请求当前笔记下所有页码
            if (TextUtils.isEmpty(pageId)) {
                // The page list is fetched only when no page id was passed in.
                mPresenter.getNoteCloudBook(bookId, pageId, false);
            }
        }

        // Started last; every later draw, replay and erase step posts to this thread.
        startReplayAndEraseThread();
    }

    /**
     * 初始化回放和橡皮
     */
    private void startReplayAndEraseThread() {
        // Messages are told apart by sendingUid: 0 draws dot number what and schedules the next, 1
        // fast-draws the first what dots and then continues replay from there, 2 ends replay.
        universalThread = new HandlerThread("universal");
        universalThread.start();
        universalThreadHandler = new Handler(universalThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.sendingUid) {
                    case 0: {
                        int what = msg.what;
                        // Each step draws one dot and queues the next 20ms later, so 250 dots
                        // replay in about 5 seconds.
                        if (what >= dot_number.get(pageId).size()) return;
                        DrawDot dot = dot_number.get(pageId).get(what);
                        mBinding.penView.processDot(dot);
                        int index = what + 1;
                        Message message = Message.obtain();
                        message.sendingUid = 0;
                        message.what = index;
                        sendMessageDelayed(message, 20);

                        // Scroll position and progress are views, so they are updated on the UI
                        // thread; progress is per mille, e.g. index 125 of 250 gives 500.
                        android.app.Activity activity = getActivity();
                        if (activity == null) return;
                        activity.runOnUiThread(() -> {
                            //放大缩放
                            mBinding.scrollLayout.setScrollDistance(mBinding.penView.getBG_WIDTH() * DotUtils.joiningTogether(dot.x, dot.fx) * scaleX,
                                    mBinding.penView.getBG_HEIGHT() * DotUtils.joiningTogether(dot.y, dot.fy) * scaleY);
                            mBinding.layoutPlayDrawActivityDraw.setProgress((int) (index / (dot_number.get(pageId).size() * 1.0f) * 1000));
                        });

                        //结束回放
                        if (index >= dot_number.get(pageId).size()) {
                            parseListDotFinal();
                        }
                        break;
                    }
                    case 1:
                        // Redraws dots 0 to what-1 at once with no delay, then hands off to step 0
                        // at index what so replay goes on from the seek position.
                        List<DrawDot> buffer = dot_number.get(pageId).subList(0, msg.what);
                        for (DrawDot dot : buffer) {
                            //停止回放
                            if (loopDrawBreak) break;
                            processEachDotNormal(dot);
                        }
                        Message message2 = Message.obtain();
                        message2.sendingUid = 0;
                        message2.what = msg.what;
                        sendMessage(message2);
                        break;
                    // Sent when the replay bar closes; the page is shown whole again.
                    case 2:
                        parseListDotFinal();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Ends replay: flags and progress reset, queued steps cleared and the canvas blanked on the UI
     * thread, then every cached dot of the page redrawn so erased dots keep their alpha.
     */
    private void parseListDotFinal() {
        android.app.Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            bIsReplay = false;
            universalThreadHandler.removeCallbacksAndMessages(null);
            mBinding.layoutPlayDrawActivityDraw.setStop();
            mBinding.layoutPlayDrawActivityDraw.setProgress(0);
            mBinding.penView.reset();
            // Queued on the universal thread after the UI reset, so clearing its handler cancels
            // this redraw. The 100 ms gives the reset time to settle before the redraw.
            universalThreadHandler.postDelayed(() -> {
                for (DrawDot dot : dot_number.get(pageId)) {
                    processEachDotWithAlpha(dot);
                }
            }, 100);
        });
    }

    /**
     * 显示上下页按钮弹窗
     */
    private void showPageMenu() {
        // The page menu and color menu share space above the bottom bar; opening either lifts the
        // paper menu so they do not overlap.
        showPageMenu = true;
        ObjectAnimator translationPage = ObjectAnimator.ofFloat(mBinding.layoutPageMenu, "translationY", 0f);
        translationPage.setDuration(300);
        translationPage.start();
        upPaperBookMenu();
    }

    /**
     * 隐藏上下页按钮弹窗
     */
    private void hidePageMenu() {
        showPageMenu = false;
        // Slides 2.5 times menuMove down, e.g. 100dp with the 40dp step, and lowers the paper menu
        // back to 0.
        ObjectAnimator translationPage = ObjectAnimator.ofFloat(mBinding.layoutPageMenu, "translationY", menuMove * 2.5f);
        translationPage.setDuration(300);
        translationPage.start();
        downPaperBookMenu();
    }

    /**
     * 显示颜色按钮弹窗
     */
    private void showColorMenu() {
        showColorMenu = true;
        ObjectAnimator translationPage = ObjectAnimator.ofFloat(mBinding.layoutColorMenu, "translationY", 0f);
        translationPage.setDuration(300);
        translationPage.start();
        upPaperBookMenu();
    }

    /**
     * 隐藏颜色按钮弹窗
     */
    private void hideColorMenu() {
        showColorMenu = false;
        ObjectAnimator translationColor = ObjectAnimator.ofFloat(mBinding.layoutColorMenu, "translationY", menuMove * 2.5f);
        translationColor.setDuration(300);
        translationColor.start();
        downPaperBookMenu();
    }

    /**
     * 上移试卷菜单
     */
    private void upPaperBookMenu() {
        // Lifts the paper menu by 1.25 times menuMove, e.g. 50dp.
        ObjectAnimator translationPaper = ObjectAnimator.ofFloat(mBinding.layoutPaperMenu, "translationY", -menuMove * 1.25f);
        translationPaper.setDuration(300);
        translationPaper.start();
    }

    /**
     * 下移试卷菜单
     */
    private void downPaperBookMenu() {
        ObjectAnimator translationPaper = ObjectAnimator.ofFloat(mBinding.layoutPaperMenu, "translationY", 0f);
        translationPaper.setDuration(300);
        translationPaper.start();
    }


    /**
     * runReplyFlag tells the rest of the app a replay panel is open.
     */
    private void showProgressBar() {
        mBinding.layoutPlayDrawActivityDraw.setVisibility(View.VISIBLE);
        ObjectAnimator translationPage = ObjectAnimator.ofFloat(mBinding.layoutPlayDrawActivityDraw, "translationY", 0f);
        translationPage.setDuration(300);
        translationPage.start();
        layoutPlayShow = true;
        MyApplication.runReplyFlag = true;
    }

    /**
     * The bar becomes GONE only after its slide finishes, so the animation stays visible.
     */
    private void hideProgressBar() {
        ObjectAnimator translationPage = ObjectAnimator.ofFloat(mBinding.layoutPlayDrawActivityDraw, "translationY", layoutHeight);
        translationPage.setDuration(300);
        translationPage.start();
        translationPage.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mBinding.layoutPlayDrawActivityDraw.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        layoutPlayShow = false;
        MyApplication.runReplyFlag = false;

        // If a replay was running, pending steps are dropped and message 2 redraws the full page.
        if (!bIsReplay) return;
        bIsReplay = false;
        //停止回放
        universalThreadHandler.removeCallbacksAndMessages(null);
        mBinding.layoutPlayDrawActivityDraw.setProgress(0);
        mBinding.layoutPlayDrawActivityDraw.setStop();
        Message message = Message.obtain();
        message.sendingUid = 2;
        universalThreadHandler.sendMessage(message);
    }

    @Override
    public void setListener() {
        super.setListener();

        // Each bottom-menu action first closes the other panels so only one is open at a time.
        menuListener = new LayoutDrawBottomMenu.ClickListener() {

            @Override
            public void onClickPen() {
                hidePageMenu();
                hideProgressBar();
                if (showColorMenu) {
                    hideColorMenu();
                } else {
                    showColorMenu();
                }
            }

            @Override
            public void onClickMark() {
                mBinding.ivDrawMark.performClick();
            }

            @Override
            public void onLongClickMark() {
                mBinding.ivDrawMark.performLongClick();
            }

            // Does nothing for a sealed or missing book, leaving menus as they are.
            @Override
            public void onClickEraser() {
                MyBook book = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId);
                if (null == book || 1 == book.isSealed) return;

                hidePageMenu();
                hideColorMenu();
                hideProgressBar();
            }

            @Override
            public void onClickPage() {
                hideColorMenu();
                hideProgressBar();
                if (showPageMenu) {
                    hidePageMenu();
                } else {
                    showPageMenu();
                }
            }

            @Override
            public void onClickPublish() {
                hidePageMenu();
                hideColorMenu();
                hideProgressBar();

                // The current page is uploaded first so the publish screen gets an up-to-date
                // page.
                doUploadDotResultBeforeOperate(result -> {
                    ArrayList<String> pageIds = new ArrayList<>();
                    pageIds.add(currentDataBean.getPageId());
                    startFragment(CommitPublishFragment.getInstance(pageIds, bookId), stack);
                });
            }

            @Override
            public void onClickShared() {
                hidePageMenu();
                hideColorMenu();
                hideProgressBar();

                doUploadDotResultBeforeOperate(result ->
                    LastContactActivity.startActivity(mContext));
            }

            @Override
            public void onClickMore() {
                hidePageMenu();
                hideColorMenu();
                hideProgressBar();

                // The more popup needs the current page id, so it is not shown before a page is
                // loaded.
                if (null == currentDataBean) return;
                new XPopup.Builder(mContext)
                        .popupAnimation(PopupAnimation.TranslateFromBottom)
                        .atView(mBinding.attach)
                        .hasNavigationBar(false)
                        .asCustom(new DrawBottomMorePopupWindow(DrawFragment.this, currentDataBean.getPageId(), bookId, false).setClickListener(new DrawBottomMorePopupWindow.ClickListener() {
                            @Override
                            public void onClickSend() {
                                // The screenshot is handed over through a static field that the
                                // picture activity reads.
                                BitmapUtil.mBitmapShared = mBinding.penView.getScreenshot();
                                SharedPictureActivity.startActivity(mContext);
                            }

                            @Override
                            public void onClickDelete() {
                                showLoading();
                                List<String> pageIds = new ArrayList<>();
                                pageIds.add(currentDataBean.getPageId());
                                mPresenter.deletedPointCode(pageIds, bookId);
                            }

                            // Ignored while the replay bar is already open; otherwise resets the
                            // canvas and starts replay from the first dot.
                            @Override
                            public void onClickReplay() {
                                if (layoutPlayShow) return;
                                showProgressBar();
                                initDrawData();
                                clickPlay();
                                mBinding.layoutPlayDrawActivityDraw.setStart();
                            }

                            @Override
                            public void onClickNoteInfo() {
                                if (null == currentDataBean) return;
                                new XPopup.Builder(mContext)
                                        .popupAnimation(PopupAnimation.TranslateFromBottom)
                                        .atView(mBinding.attach)
                                        .hasNavigationBar(false)
                                        .asCustom(new NoteInfoWindow(DrawFragment.this, bookId, currentDataBean.getPageId(), UserManager.getUserId())).show();
                            }
                        }))
                        .show();
            }

            // Turning the eraser off only clears the erase page and view mode; turning it on saves
            // the page, fetches fresh server dots and only then enables erasing.
            @Override
            public void onShowEraserView(boolean isShow) {
                if (!isShow) {
                    erasePageId = null;
                    mBinding.penView.setIsEraser(false);
                    return;
                }
                //保存当前页并刷新点码备用
                MyBook book = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId);
                if (null == currentDataBean || null == book || 1 == book.isSealed) return;

                AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.ProgressDialog).setView(LayoutInflater.from(mContext).inflate(R.layout.api_request_loading, null)).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // Marked unsaved so the page is uploaded again after the erase.
                pageThumbnail.put(currentDataBean.getPageId(), false);
                BookPointDBRebuildUtil.saveWriteTask(mContext, currentDataBean.getPageId(), true, new ICallBack() {
                    @Override
                    public void onSuccess() {
                        screenShotCount = 0;
                        // Server dots are fetched after saving so erase indices match what the
                        // server now holds.
                        mPresenter.refreshPageDataWithCallback(bookId, currentDataBean.getPageId(), new PageCodePointCallback() {
                            @Override
                            public void success(ArrayList<BookPointDrawDotBean.DataBean> beans) {
                                try {
                                    dialog.dismiss();
                                    startEraseThread(beans);
                                } catch (Exception ignored) {
                                }
                            }

                            @Override
                            public void error() {
                                try {
                                    dialog.dismiss();
                                    ToastUtil.showToast(R.string.error);
                                } catch (Exception ignored) {
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        try {
                            dialog.dismiss();
                            ToastUtil.showToast(R.string.error);
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        };
        mBinding.layoutBottomMenuDraw.setClickListener(menuListener);

        mBinding.layoutTitleDraw.setOnClickListener(new LayoutTitleWithIcon.OnClickListener() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickSave() {
                hideProgressBar();
                doUploadDotResultBeforeOperate(result ->
                    startFragment(ThumbnailAndMarkFragment.getInstance(bookId), stack));
            }
        });

        // Tapping a page in the page menu goes through setCurrentPage, which saves the page being
        // left.
        mBinding.layoutPageMenu.setClickListener(this::setCurrentPage);

        mBinding.layoutColorMenu.setCurrentColorSelect(currentColor);
        // The color is written to the shared value too, so new live dots are recorded in it.
        mBinding.layoutColorMenu.setClickListener(color -> {
            BookPointDBRebuildUtil.currentColor = color;
            mBinding.penView.setPenColor(color);
        });

        mBinding.penView.setEraserTouchEventListener(new PenView.MoveListener() {
            @Override
            public void onMove(ArrayList<FloatPoint> patt) {
                // Each eraser move is hit-tested on the pool so the UI thread is not blocked by
                // the dot scans.
                threadPoolExecutor.execute(() -> handlerErase(patt));
            }

            @Override
            public void onScreen(boolean isDown) {

            }
        });

        // The bookmark popup opens only after the page has been uploaded; returning true consumes
        // the long click.
        mBinding.ivDrawMark.setOnLongClickListener(view -> {
            doUploadDotResultBeforeOperate(result -> new XPopup.Builder(mContext)
                    .popupAnimation(PopupAnimation.TranslateFromBottom)
                    .atView(mBinding.attach)
                    .hasNavigationBar(false)
                    .asCustom(new BottomBookMarkPopupWindow(DrawFragment.this, bookId)).show());
            return true;
        });

        //返回书页批注详情
        mBinding.annotationFlag.setOnClickListener(view -> {
            if (null == currentDataBean) return;
            startFragment(WindowDetailFragment.getInstance(null, currentDataBean.getTaskId(), "from_annotation", null), stack);
        });

        //点击批提交后的批注报告
        mBinding.reportFlag.setOnClickListener(view -> {
            // The report flag is selected only once the book's submission has a result.
            if (!mBinding.reportFlag.isSelected()) {
                ToastUtil.showToast(R.string.annotation_report_hint);
                return;
            }
            if (null == currentDataBean) return;
            WebActivity.startActivity(mContext, currentDataBean.getReportUrl(), null);
        });

        // The page is saved before submission so the submitted book includes the latest writing.
        mBinding.submitFlag.setOnClickListener(view -> {
            if (null == currentDataBean) return;
            showLoadingWithHint(getString(R.string.annotation_submit_hint));
            pageThumbnail.put(currentDataBean.getPageId(), false);
            BookPointDBRebuildUtil.saveWriteTask(mContext, currentDataBean.getPageId(), true, new ICallBack() {
                @Override
                public void onSuccess() {
                    mPresenter.submitPaperBook(bookId);
                }

                @Override
                public void onFail() {
                    hideLoading();
                }
            });
        });

        // Horizontal swipes move between pages; a double tap closes the screen.
        mBinding.rlDraw.setMoveListener(new FingerRelativeLayout.MoveListener() {
            @Override
            public void moveLeft() {
                onMoveLeft();
            }

            @Override
            public void moveRight() {
                onMoveRight();
            }

            @Override
            public void onDoubleClick() {
                finish();
            }

            @Override
            public void onClick() {

            }
        });

        //回放设置
        mBinding.layoutPlayDrawActivityDraw.setClickListener(new LayoutPlayDraw.ClickListener() {
            @Override
            public void onClickPlay() {
                initDrawData();
                clickPlay();
            }

            @Override
            public void onClickStop() {
                // Pauses replay by dropping the queued next step; drawn strokes stay on the
                // canvas.
                bIsReplay = false;
                universalThreadHandler.removeCallbacksAndMessages(null);
            }

            // hideProgressBar has already cleared bIsReplay, so the redraw here comes from this
            // message 2.
            @Override
            public void onClickClose() {
                hideProgressBar();
                bIsReplay = false;
                //停止回放
                universalThreadHandler.removeCallbacksAndMessages(null);
                mBinding.layoutPlayDrawActivityDraw.setProgress(0);
                mBinding.layoutPlayDrawActivityDraw.setStop();
                Message message = Message.obtain();
                message.sendingUid = 2;
                universalThreadHandler.sendMessage(message);
            }

            // Dragging stops replay and halts any fast-draw loop until the seek is released.
            @Override
            public void onSeekBarStart() {
                bIsReplay = false;
                loopDrawBreak = true;
                universalThreadHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onSeekBarStop(int progress) {
                if (dot_number.get(pageId).isEmpty()) {
                    ToastUtil.showToast(getString(R.string.point_resource_not_exist));
                    return;
                }
                loopDrawBreak = false;
                bIsReplay = true;
                universalThreadHandler.removeCallbacksAndMessages(null);
                mBinding.penView.reset();
                mBinding.layoutPlayDrawActivityDraw.setStart();
                MyApplication.runReplyFlag = true;
                // The seek bar value is per mille of the dot count. With 200 dots and progress
                // 500, redrawing restarts from index 100. At 1000 the last dot is left to the
                // following step, which ends the replay.
                int index = Math.min((int) ((dot_number.get(pageId).size()) * progress * 0.001f), dot_number.get(pageId).size() - 1);
                // Message 1 fast-draws up to index, then continues normal replay from there.
                Message message = Message.obtain();
                message.sendingUid = 1;
                message.what = index;
                universalThreadHandler.sendMessage(message);
            }
        });
    }

    /**
     * Runs callBack after making sure the current page is uploaded; a fast second click is dropped
     * and the callback is not run.
     */
    private void doUploadDotResultBeforeOperate(IResultCallBack callBack) {
        if (null == currentDataBean || TimeUtil.isFastClick()) return;
        MyBook book = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId);
        // No upload is needed when the page is already uploaded, the book is missing or sealed, or
        // nothing is cached, so the callback runs at once with null.
        if (Boolean.TRUE.equals(pageThumbnail.get(currentDataBean.getPageId())) || null == book || 1 == book.isSealed || dot_number.get(currentDataBean.getPageId()).isEmpty()) {
            if (null != callBack) {
                callBack.onSuccess(null);
            }
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.ProgressDialog).setView(LayoutInflater.from(mContext).inflate(R.layout.api_request_loading, null)).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        IRequestCallback requestCallback = new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        ShareDataBean bean = GsonUtil.fromJson(result, ShareDataBean.class);
                        // The shrink icon is preferred; the write icon is the fallback when only
                        // that is present.
                        if (null != bean && 200 == bean.getCode() && null != bean.getData() && (!TextUtils.isEmpty(bean.getData().getShrinkIcon()) || !TextUtils.isEmpty(bean.getData().getWriteIcon()))) {
                            currentDataBean.setShrinkIcon(!TextUtils.isEmpty(bean.getData().getShrinkIcon()) ? bean.getData().getShrinkIcon() : bean.getData().getWriteIcon());
                        }
                    }
                    // The page now counts as uploaded and the pen-up counter restarts; on error or
                    // failure the callback is not run.
                    pageThumbnail.put(currentDataBean.getPageId(), true);
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
                screenShotCount = 0;
                if (null != callBack) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onError(String message, String code) {
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                try {
                    dialog.dismiss();
                    ToastUtil.showToast(throwable.getMessage());
                } catch (Exception ignored) {
                }
            }
        };
        BookPointDBRebuildUtil.saveWriteTaskMustSaveIcon(mContext, currentDataBean.getPageId(), true, requestCallback);
    }

    /**
     * Submission covers the whole book, so every page is marked submitted and the report flag is
     * enabled.
     */
    @Override
    public void submitPaperBookSuccess() {
        hideLoading();
        ToastUtil.showToast(R.string.submit_success);
        for (NoteCloudBookBean.DataBean bean : mList) {
            bean.setSubmitResult(true);
        }
        if (null != currentDataBean) {
            currentDataBean.setSubmitResult(true);
        }
        mBinding.reportFlag.setSelected(true);
    }

    @Override
    public void submitPaperBookFailure(String errorMsg) {
        hideLoading();
        ToastUtil.showToast(TextUtils.isEmpty(errorMsg) ? getString(R.string.error) : errorMsg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The contact picker returns chosen conversations under "select"; each gets the current
        // page as a message.
        if (null != data) {
            List<Conversation> mList = data.getParcelableArrayListExtra("select");
            if (null != mList && mList.size() > 0) {
                sendWindowMessage(mList);
            }
        }
    }

    private void sendWindowMessage(List<Conversation> mList) {
        // A message needs the page's uploaded image, so nothing is sent before the page has a
        // shrink icon.
        if (null == currentDataBean || TextUtils.isEmpty(currentDataBean.getShrinkIcon())) return;
        WorkImageMessageBean bean = new WorkImageMessageBean();
        bean.setMsgTitle("笔记");
        bean.setMsgSource(getString(R.string.cloud_note));
        bean.setWorkId(currentDataBean.getTaskId());
        bean.setMsgAuthor(UserManager.getUserName());
        bean.setMsgImageUrl(currentDataBean.getShrinkIcon());
        WorkImageExtraBean extra = new WorkImageExtraBean();
        extra.setBookId(bookId);
        extra.setStudentId(UserManager.getUserId());
        extra.setPageId(currentDataBean.getPageId());
        MyBook book = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId);
        extra.setIp(book.ip);
        extra.setWidth(book.width);
        extra.setHeight(book.height);
        bean.setExtra(extra);

        String gid = UserManager.getCurrentGroupId();
        for (Conversation conversation : mList) {
            String targetId = conversation.getTargetId();
            // In a group context a private target id gains the group id, e.g. "u1" with group "g1"
            // becomes "u1_g1"; ids that already contain an underscore and robot ids are left as
            // they are.
            if (!TextUtils.isEmpty(gid) &&
                    !targetId.contains("_") &&
                    conversation.getConversationType() == Conversation.ConversationType.PRIVATE &&
                    !Utils.isRobot(targetId)) {
                targetId += "_" + gid;
            }
            WorkImageMessage message = WorkImageMessage.obtain(GsonUtil.toJson(bean));
            IMCenter.getInstance().sendMessage(conversation.getConversationType(), targetId, message, "分享消息", "", null);
        }
        ToastUtil.showToast("发送成功");
    }

    @Override
    public void onClick(View v) {
        // A page that is already bookmarked goes straight to markBook; otherwise it is uploaded
        // first.
        if (v.getId() == R.id.iv_draw_mark) {
            if (null == currentDataBean) return;

            if (mBinding.ivDrawMark.isSelected()) {
                mPresenter.markBook(currentDataBean.getPageId(), bookId);
            } else {
                doUploadDotResultBeforeOperate(result ->
                        mPresenter.markBook(currentDataBean.getPageId(), bookId));
            }
        }
    }

    //获取云端笔记页列表后回调
    @Override
    public void getNoteCloudBookSuccess(String bookId, NoteCloudBookBean bean, boolean isRemove) {
        // Replaces the page list and stores each page locally; unless isRemove, cached dots for
        // each page are dropped so server data is not added on top of them.
        mList.clear();
        mList.addAll(bean.getData());
        MyBookInfoDao dao = AppDatabase.getInstance().myBookInfoDao();
        for (NoteCloudBookBean.DataBean dataBean : bean.getData()) {
            dao.insertWrapper(bookId, dataBean);
            if (isRemove) continue;
            //防止前面数据已经加载了
            dot_number.get(dataBean.getPageId()).clear();
            HLog.e(dot_number.get(dataBean.getPageId()).size() + "...");
        }
    }

    //获取到指定页后回调
    @Override
    public void getNoteCloudBookPageSuccess(String bookId, String pageId) {
        //设置当前操作页信息
        for (NoteCloudBookBean.DataBean bean : mList) {
            // If no page matches, currentDataBean and currentIndex keep their previous values
            // while pageId still changes.
            if (TextUtils.equals(bean.getPageId(), pageId)) {
                currentDataBean = bean;
                currentIndex = mList.indexOf(currentDataBean);
                break;
            }
        }
        this.pageId = pageId;
        //刷新上下页
        MyBook book = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId);
        String ip = book.ip + pageId + ".png";
        ImageLoader.getBitmap(mContext, ip, (backgroundImage, drawable) -> {
            HLog.e("--- zlt:setBackgroundBitmap only");
            mBinding.penView.setBackgroundBitmap(drawable);
        });
        mBinding.layoutPageMenu.setData(mList, currentIndex);

        // Opens the page menu if it is closed, so the user sees where the new page sits in the
        // list.
        if (null != menuListener && !showPageMenu) {
            menuListener.onClickPage();
            mBinding.layoutBottomMenuDraw.selectPageMenu();
        }
    }

    @Override
    public void refreshMemoryCache(String bookId, String pageId, boolean isNeedThumbnail, boolean isFirstCallback, boolean immediately, ArrayList<DrawDot> beans) {
        // Marks the page's server dots loaded, sets each dot's ids from the key, caches them, and
        // if this is the shown page draws them and optionally merges the live buffer.
        resizeScale();
        pageSyncStatus.put(pageId, true);
        //更新bookId和pageId
        int bookId9 = 0;
        int pageId9 = 0;
        try {
            // "3.12" parses to 3 and 12; a key that does not split leaves both at 0.
            String[] bp = pageId.split("\\.");
            bookId9 = NumberUtil.parseInt(bp[0]);
            pageId9 = NumberUtil.parseInt(bp[1]);
        } catch (Exception e) {
        }
        for (DrawDot bean : beans) {
            bean.setBookId(bookId9);
            bean.setPageId(pageId9);
        }
        //根据返回结果入缓存
        if (isNeedThumbnail) {
            if (isFirstCallback) {
                dot_number.get(pageId).clear();
            }
            dot_number.putAll(pageId, beans);
        }

        //刷新背景图
        HLog.e("ZLT ----:handleSwitchPage");
        if (!TextUtils.isEmpty(pageId) && TextUtils.equals(pageId, this.pageId)) {
            //首次加载切页显示画布不管是否刷新全部
            if (isFirstCallback) {
                //刷新bookId和pageId以及点信息
                String[] bp = pageId.split("\\.");
                // Setting gCurPageID here means the next live dot for this page is not treated as
                // a page change.
                gCurBookID = NumberUtil.parseInt(bp[0]);
                gCurPageID = NumberUtil.parseInt(bp[1]);
                MyBookInfo myBookInfo = AppDatabase.getInstance().myBookInfoDao().getBookInfoWithSBookIdAndPageId(bookId, pageId);
                mBinding.ivDrawMark.setSelected(null != myBookInfo && 1 == myBookInfo.isBookmark);
                mBinding.layoutBottomMenuDraw.syncMarkStatus(null != myBookInfo && 1 == myBookInfo.isBookmark);
                flagShow();

                // The canvas is cleared before the first batch so dots from the previous page do
                // not remain.
                mBinding.penView.reset();
                universalThreadHandler.post(() -> {
                    for (DrawDot dot : beans) {
                        // Drawing stops at the first dot whose ids do not match the key.
                        if (!TextUtils.equals(dot.bookId + "." + dot.pageId, pageId)) {
                            break;
                        }
                        mBinding.penView.setNoteParameter(dot.bookId, dot.pageId);
                        mBinding.penView.processDotWithAlpha(dot);
                    }
                    HLog.e("开始绘制 first " + beans.size());
                });
                setBackgroundImage(pageId, null);
            } else {
                universalThreadHandler.post(() -> {
                    for (DrawDot dot : beans) {
                        if (!TextUtils.equals(dot.bookId + "." + dot.pageId, pageId)) {
                            break;
                        }
                        mBinding.penView.setNoteParameter(dot.bookId, dot.pageId);
                        mBinding.penView.processDotWithAlpha(dot);
                    }
                    HLog.e("开始绘制 其他 " + beans.size());
                });
            }

            //绘制同步期间暂存的点并合并到当前页
            if (immediately) {
                universalThreadHandler.post(() -> {
                    for (DrawDot dot : dot_number.get(pageId + SUFFIX)) {
                        if (!TextUtils.equals(dot.bookId + "." + dot.pageId, pageId)) {
                            break;
                        }
                        mBinding.penView.setNoteParameter(dot.bookId, dot.pageId);
                        mBinding.penView.processDotWithAlpha(dot);
                    }
                    HLog.e("开始绘制 last " + dot_number.get(pageId + SUFFIX).size());
                    // The merge runs on the UI thread after the buffer is drawn; from then on
                    // receiveDot stores this page's dots under the plain key and processEachDot
                    // draws them.
                    requireActivity().runOnUiThread(() -> {
                        pageSyncStatus.put(pageId + SUFFIX_LOAD_RESULT, true);
                        dot_number.get(pageId).addAll(dot_number.get(pageId + SUFFIX));
                    });
                });
            }
        }
    }

    /**
     * isAll is not used; only the queued draw work is dropped.
     */
    @Override
    public void refreshCanvas(boolean isAll) {
        //清空待绘制任务
        universalThreadHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showError() {
        hideLoading();
        ToastUtil.showToast(R.string.error);
    }

    private void checkBeforeMove(NoteCloudBookBean.DataBean dataBean) {
        // The page id must be two numbers joined by a dot; Integer.parseInt throws otherwise.
        String[] bp = dataBean.getPageId().split("\\.");
        List<DrawDot> pages = AppDatabase.getInstance().drawDotDao().getAllWithBookAndPageID(Integer.parseInt(bp[0]), Integer.parseInt(bp[1]));
        // Only pages with stored dots are marked unsaved and uploaded.
        if (pages.isEmpty()) return;
        pageThumbnail.put(dataBean.getPageId(), false);
        BookPointDBRebuildUtil.saveWriteTask(mContext, dataBean.getPageId(), true, callBack);
    }

    private void checkBeforeSwitchPage(int bookId, int pageId) {
        // Same as checkBeforeMove but with numeric ids; a page with no stored dots is left alone.
        List<DrawDot> pages = AppDatabase.getInstance().drawDotDao().getAllWithBookAndPageID(bookId, pageId);
        if (pages.isEmpty()) return;
        pageThumbnail.put(bookId + "." + pageId, false);
        BookPointDBRebuildUtil.saveWriteTask(mContext, bookId + "." + pageId, true, callBack);
    }

    private void onMoveLeft() {
        // The page being left is saved before the bounds check, so a swipe at the first page still
        // saves.
        if (null == currentDataBean) return;
        checkBeforeMove(currentDataBean);
        if (null == mList || mList.size() == 0 || null == bookId) return;
        if (currentIndex == 0) {
            ToastUtil.showToast(getString(R.string.load_all_data));
            return;
        }
        // The page menu moves first, then the new page is loaded from cache or fetched.
        currentIndex--;
        mBinding.layoutPageMenu.onMoveLeft(currentIndex);
        currentDataBean = mList.get(currentIndex);
        switchIfNeedSync();
    }

    private void onMoveRight() {
        // At the last page a toast is shown instead of moving, after the current page has been
        // saved.
        if (null == currentDataBean) return;
        checkBeforeMove(currentDataBean);
        if (null == mList || mList.size() == 0 || null == bookId) return;
        if (currentIndex >= mList.size() - 1) {
            ToastUtil.showToast(getString(R.string.load_all_data));
            return;
        }
        currentIndex++;
        mBinding.layoutPageMenu.onMoveRight(currentIndex);
        currentDataBean = mList.get(currentIndex);
        switchIfNeedSync();
    }

    /**
     * 点击/切换页场景
     */
    public void setCurrentPage(int pos) {
        // pos must be a valid index into mList; mList.get throws for any other value.
        if (null == currentDataBean) return;
        checkBeforeMove(currentDataBean);
        currentIndex = pos;
        currentDataBean = mList.get(pos);
        switchIfNeedSync();
    }

    /**
     * 切换页时判断是否需要同步码点
     */
    private void switchIfNeedSync() {
        // A page whose server dots are already cached is shown at once; otherwise the presenter
        // fetches them and refreshMemoryCache draws them.
        if (null == currentDataBean) return;
        Boolean synced = pageSyncStatus.get(currentDataBean.getPageId());
        if (null != synced && synced) {
            handleAfterMove();
        } else {
            mPresenter.getBookPagePointCode(bookId, currentDataBean.getPageId());
        }
    }

    /**
     * 切页后刷新背景图、画布和标记状态
     */
    private void handleAfterMove() {
        // gCurBookID and gCurPageID follow the shown page so live dots on it are not treated as a
        // page change.
        if (null == currentDataBean) return;
        pageId = currentDataBean.getPageId();
        String[] bp = pageId.split("\\.");
        gCurBookID = NumberUtil.parseInt(bp[0]);
        gCurPageID = NumberUtil.parseInt(bp[1]);
        //刷新背景图
        HLog.e("ZLT ----:handleAfterMove");
        setBackgroundImage(pageId, new ICallBack() {
            @Override
            public void onSuccess() {
                mBinding.penView.reset();
                // The redraw waits for the background to load, then clears the canvas and the
                // queue so only this page's dots are drawn.
                universalThreadHandler.removeCallbacksAndMessages(null);
                universalThreadHandler.post(() -> {
                    for (DrawDot dot : dot_number.get(pageId)) {
                        if (!TextUtils.equals(dot.bookId + "." + dot.pageId, pageId)) {
                            break;
                        }
                        mBinding.penView.setNoteParameter(dot.bookId, dot.pageId);
                        mBinding.penView.processDotWithAlpha(dot);
                    }
                });
                mBinding.scrollLayout.smoothScrollTo(0, 0);
                mBinding.scrollLayout.initSet(BG_WIDTH, BG_HEIGHT);
            }

            @Override
            public void onFail() {
            }
        });

        mBinding.ivDrawMark.setSelected(1 == currentDataBean.getIsBookmark());
        mBinding.layoutBottomMenuDraw.syncMarkStatus(1 == currentDataBean.getIsBookmark());
        flagShow();
    }

    /**
     * The annotation flag needs a submitted page with a task id; the paper menu shows only for
     * special books.
     */
    private void flagShow() {
        if (null == currentDataBean) {
            mBinding.annotationFlag.setVisibility(View.GONE);
            mBinding.layoutPaperMenu.setVisibility(View.GONE);
            return;
        }
        mBinding.annotationFlag.setVisibility(1 == currentDataBean.getIsSubmit() && !TextUtils.isEmpty(currentDataBean.getTaskId()) ? View.VISIBLE : View.GONE);
        mBinding.layoutPaperMenu.setVisibility(currentDataBean.isSpecialBook() ? View.VISIBLE : View.GONE);
        mBinding.reportFlag.setSelected(currentDataBean.isSubmitResult());
    }

    /**
     * 绘制码点
     */
    private void processEachDotNormal(DrawDot dot) {
        // Negative force drops the dot; positive force draws types 0 and 1, zero force draws only
        // type 2.
        if (dot.force < 0) return;
        float x = DotUtils.joiningTogether(dot.x, dot.fx) * mBinding.penView.getBG_WIDTH() * scaleX;
        float y = DotUtils.joiningTogether(dot.y, dot.fy) * mBinding.penView.getBG_HEIGHT() * scaleY;
        int force = dot.force;
        if (force > 0) {
            if (dot.type == 0) {
                mBinding.penView.processDot(x, y, force, 0, dot.color);
            }
            if (dot.type == 1) {
                mBinding.penView.processDot(x, y, force, 1, dot.color);
            }
        } else {
            if (dot.type == 2) {
                mBinding.penView.processDot(x, y, force, 2, dot.color);
            }
        }
    }

    /**
     * 带透明度绘制码点
     */
    private void processEachDotWithAlpha(DrawDot dot) {
        // Same rules as processEachDotNormal, but each dot's alpha is passed on so erased dots
        // with alpha 0 are drawn with that alpha.
        if (dot.force < 0) return;
        float x = DotUtils.joiningTogether(dot.x, dot.fx) * mBinding.penView.getBG_WIDTH() * scaleX;
        float y = DotUtils.joiningTogether(dot.y, dot.fy) * mBinding.penView.getBG_HEIGHT() * scaleY;
        int force = dot.force;
        if (force > 0) {
            if (dot.type == 0) {
                mBinding.penView.processDotWithAlpha(x, y, force, 0, dot.alpha, dot.color);
            }
            if (dot.type == 1) {
                mBinding.penView.processDotWithAlpha(x, y, force, 1, dot.alpha, dot.color);
            }
        } else {
            if (dot.type == 2) {
                mBinding.penView.processDotWithAlpha(x, y, force, 2, dot.alpha, dot.color);
            }
        }
    }

    private String getCurrentBook(DrawDot dot) {
        // Once set, currentBook is reused for every later dot in this instance.
        if (currentBook != null) return currentBook;

        MyBook book = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId);
        // printingId lists "book.start.end" ranges split by commas; with "5.1.40,5.41.80" a dot on
        // book 5 page 50 picks "5.41.80".
        if (book.printingId.contains(",")) {
            String[] bookList = book.printingId.split(",");
            for (String string : bookList) {
                if (!TextUtils.isEmpty(string)) {
                    if (NumberUtil.parseInt(string.split("\\.")[0]) == dot.bookId && NumberUtil.parseInt(string.split("\\.")[1]) <= dot.pageId && dot.pageId <= NumberUtil.parseInt(string.split("\\.")[2])) {
                        currentBook = string;
                        return string;
                    }
                }
            }
        }
        currentBook = book.printingId;
        return book.printingId;
    }

    /**
     * 处理每一个实时点
     */
    private void processEachDot(DrawDot dot) {
        // Order of checks: bad dots are dropped, one region is remapped, book range is checked,
        // page change is handled, and drawing happens only once the page's buffer is merged.
        if (dot.force < 0) return;
        int PageID = dot.pageId;
        int BookID = dot.bookId;

        //过滤错误码点
        if (PageID < 0 || BookID < 0) {
            // Dots with negative book or page ids are dropped.
            return;
        }

        //区域重置
        if (dot.sectionID == 2 && dot.ownerID == 200) {
            // Dots inside the first box are shifted by 405 and 20, e.g. 500,100 becomes 95,80;
            // dots in the second box lose 200 on y; dots outside both are dropped.
            if (dot.x > 405 && dot.y > 20 && dot.x < 615 && dot.y < 175) {
                dot.x -= 405;
                dot.y -= 20;
            } else if (dot.x > 0 && dot.y > 200 && dot.x < 260 && dot.y < 390) {
                dot.x -= 0;
                dot.y -= 200;
            } else {
                return;
            }
        }


        // Once a book change is detected this stays true for the rest of the instance, and every
        // later dot is dropped.
        if (newBook) {
            //新本未加载完全之前的一律忽略
            return;
        }
        try {
            String[] bp = getCurrentBook(dot).split("\\.");
            int bookId = NumberUtil.parseInt(bp[0]);
            int startPageId = NumberUtil.parseInt(bp[1]);
            int endPageId = NumberUtil.parseInt(bp[2]);

            // A dot outside the current range ends listening on the bus; the app then either
            // closes this screen or posts a switch to the matching local book.
            if (dot.bookId != bookId || dot.pageId < startPageId || dot.pageId > endPageId) {
                //切本加载
                //收到的点的页码不在当前加载本的起始页范围内
                HLog.e("ZLT ----:切本");
                newBook = true;
                EventBus.getDefault().unregister(this);
                BookLibrary library = AppDatabase.getInstance().bookLibraryDao().getTargetBookLibrary(dot.bookId, dot.pageId);
                MyBook myBook = AppDatabase.getInstance().myBookDao().getTargetBookWithExerciseId(library.sBookId);
                if (null == myBook) {
                    HLog.e("ZLT ----:切新本");
                    MyApplication.runDrawFlag = false;
                    finish();
                } else {
                    //切到本地已有本
                    HLog.e("ZLT ----:切旧本");
                    EventBus.getDefault().post(new Events.NoteSwitchEvent(myBook.sBookId, dot.bookId + "." + dot.pageId));
                }
                return;
            }
        } catch (Exception e) {
            finish();
            return;
        }

        String pageId = BookID + "." + PageID;
        // Only the page number is compared with gCurPageID; the book was checked above.
        if (PageID != gCurPageID) {
            //切页加载
            HLog.e("ZLT ----:切页");
            MyBookInfo myBookInfo = AppDatabase.getInstance().myBookInfoDao().getBookInfoWithSBookIdAndPageId(bookId, pageId);
            // For a page not stored locally, the scroll resets and the buffer is emptied, the
            // previous page is saved, then the new page is saved and the page list reloaded with
            // it.
            if (myBookInfo == null) {
                //本地无此页
                HLog.e("new page");
                //做切页操作
                mBinding.scrollLayout.smoothScrollTo(0, 0);
                mBinding.scrollLayout.initSet(BG_WIDTH, BG_HEIGHT);
                // The buffered dots are all stored: the upload below sends them, the reload brings them back.
                dot_number.get(pageId + SUFFIX).clear();
                //上一页待保存数据存入
                checkBeforeSwitchPage(lCurBookID, lCurPageID);
                // gCurPageID is set only on success, so until then every dot on this page takes
                // the page-change path again.
                BookPointDBRebuildUtil.saveWriteTask(mContext, pageId, true, new ICallBack() {
                    @Override
                    public void onSuccess() {
                        gCurPageID = PageID;
                        gCurBookID = BookID;
                        screenShotCount = 0;
                        mPresenter.getNoteCloudBook(bookId, pageId, true);
                    }

                    @Override
                    public void onFail() {

                    }
                });
            } else {
                //本地已存此页
                gCurPageID = PageID;
                // Locally stored page: ids update at once and the previous page is saved.
                gCurBookID = BookID;
                //上一页待保存数据存入
                checkBeforeSwitchPage(lCurBookID, lCurPageID);
                //已加载过且已经同步完成的直接切页，已同步中的等待回调即可
                Boolean synced = pageSyncStatus.get(pageId + SUFFIX_LOAD_RESULT);
                if (null != synced) {
                    HLog.e("old page");
                    //已同步完成
                    if (synced) {
                        for (NoteCloudBookBean.DataBean bean : mList) {
                            if (TextUtils.equals(bean.getPageId(), pageId)) {
                                currentDataBean = bean;
                                currentIndex = mList.indexOf(currentDataBean);
                                handleAfterMove();
                                mBinding.layoutPageMenu.setData(mList, currentIndex);
                                break;
                            }
                        }
                    }
                } else {
                    //未加载过此页，请求点码
                    HLog.e("old page refresh");
                    // With a page list loaded only the page's dots are fetched; otherwise the list
                    // is fetched with this page.
                    if (null != mList && !mList.isEmpty()) {
                        mPresenter.getBookPagePointCode(bookId, pageId);
                    } else {
                        mPresenter.getNoteCloudBook(bookId, pageId, true);
                    }
                }
            }
            // Remembered so the next page change saves this page.
            lCurBookID = BookID;
            lCurPageID = PageID;
        }

        // Until the buffer is merged the dot is only cached, so another page's strokes never
        // appear on the current canvas.
        Boolean synced = pageSyncStatus.get(pageId + SUFFIX_LOAD_RESULT);
        if (null == synced || !synced) {
            //同步未完成，防止其他页的数据在当前页绘制
            return;
        }

        savePointData(dot, BookID, PageID);
    }

    /**
     * Coordinates are computed on the calling thread and drawing is posted to the universal
     * thread; on a pen-up the page's seal areas are checked.
     */
    private void savePointData(DrawDot dot, int BookID, int PageID) {
        float x = DotUtils.joiningTogether(dot.x, dot.fx) * mBinding.penView.getBG_WIDTH() * scaleX;
        float y = DotUtils.joiningTogether(dot.y, dot.fy) * mBinding.penView.getBG_HEIGHT() * scaleY;
        int force = dot.force;
        setPenColor(dot.color);

        if (force > 0) {
            if (dot.type == 0) {
                // Only type 0 repeats the id check, which processEachDot has already made.
                if (PageID < 0 || BookID < 0) return;
                //绘制笔迹
                universalThreadHandler.post(() -> mBinding.penView.processDot(x, y, force, 0, dot.color));
            }
            if (dot.type == 1) {
                universalThreadHandler.post(() -> mBinding.penView.processDot(x, y, force, 1, dot.color));
            }
            //放大缩放
            mBinding.scrollLayout.setScrollDistance(x, y);
        } else {
            //抬笔
            if (dot.type == 2) {
                // Seal checks are skipped while a seal is in progress.
                universalThreadHandler.post(() -> mBinding.penView.processDot(x, y, force, 2, dot.color));
                if (MyApplication.sealFlag) return;
                //封存检测
                MyBook myBook = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId);
                // The page's seal areas come from the book's exercise id and the dot's page; no
                // areas, no check.
                if (null == myBook) return;
                BookArchiveArea bookArchiveArea = AppDatabase.getInstance().bookArchiveAreaDao().getTargetBookArea(myBook.exerciseId, dot.pageId);
                if (null == bookArchiveArea || TextUtils.isEmpty(bookArchiveArea.frame)) return;

                List<NoteFormMetaPageFrameBean> beans = new Gson().fromJson(bookArchiveArea.frame, new TypeToken<List<NoteFormMetaPageFrameBean>>() {
                }.getType());
                if (null == beans || beans.isEmpty()) return;

                // The flag is cleared, then set if any stored dot of the page falls inside any
                // frame.
                MyApplication.sealFlag = false;
                List<DrawDot> dotResults = AppDatabase.getInstance().drawDotDao().getAllWithBookAndPageID(BookID, PageID);
                if (null == dotResults || dotResults.isEmpty()) return;

                for (DrawDot dotOne : dotResults) {
                    if (checkEachDotInArea(myBook, dotOne, beans)) {
                        MyApplication.sealFlag = true;
                        break;
                    }
                }
                if (!MyApplication.sealFlag) return;

                // The page is uploaded with its icon, then the presenter seals it; on error or
                // failure the flag is cleared so a later pen-up can retry.
                showLoadingWithHint(getString(R.string.book_seal_ing));
                //notify server
                BookPointDBRebuildUtil.saveWriteTaskMustSaveIcon(mContext, pageId, true, new IRequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        screenShotCount = 0;
                        mPresenter.doSealedPage(bookArchiveArea.sBookId, BookID + "." + PageID);
                    }

                    @Override
                    public void onError(String message, String code) {
                        MyApplication.sealFlag = false;
                        hideLoading();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        MyApplication.sealFlag = false;
                        hideLoading();
                    }
                });
            }
        }
    }

    private boolean checkEachDotInArea(MyBook myBook, DrawDot dotOne, List<NoteFormMetaPageFrameBean> beans) {
        // Frames are in book units and scaled by view size over book size, e.g. book width 2000,
        // view width 1000 and frame x 400, width 200 give 200 to 300; the dot position also
        // includes scaleX.
        float x = DotUtils.joiningTogether(dotOne.x, dotOne.fx) * mBinding.penView.getBG_WIDTH() * scaleX;
        float y = DotUtils.joiningTogether(dotOne.y, dotOne.fy) * mBinding.penView.getBG_HEIGHT() * scaleY;
        for (NoteFormMetaPageFrameBean bean : beans) {
            if (null == bean) continue;
            float startX = bean.getLeftUpX() / (myBook.width * 1.0f) * mBinding.penView.getBG_WIDTH();
            float startY = bean.getLeftUpY() / (myBook.height * 1.0f) * mBinding.penView.getBG_HEIGHT();
            float endX = startX + bean.getWidth() / (myBook.width * 1.0f) * mBinding.penView.getBG_WIDTH();
            float endY = startY + bean.getHeight() / (myBook.height * 1.0f) * mBinding.penView.getBG_HEIGHT();
            if (x >= startX && y >= startY && x <= endX && y <= endY) {
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化回放
     */
    private void initDrawData() {
        // Needs a loaded page; queued work is cleared and the canvas reset before replay starts.
        if (null == currentDataBean) return;
        bIsReplay = true;
        MyApplication.runReplyFlag = true;
        universalThreadHandler.removeCallbacksAndMessages(null);
        mBinding.penView.reset();
    }

    /**
     * 开始回放
     */
    private void clickPlay() {
        // A fast repeat tap is ignored; with no cached dots a toast is shown and replay does not
        // start.
        if (TimeUtil.isFastClick()) return;
        mBinding.layoutPlayDrawActivityDraw.setStart();
        universalThreadHandler.removeCallbacksAndMessages(null);
        if (dot_number.get(pageId).isEmpty()) {
            ToastUtil.showToast(getString(R.string.point_resource_not_exist));
            return;
        }
        mBinding.penView.reset();
        //开始回放
        bIsReplay = true;
        MyApplication.runReplyFlag = true;
        Message message = Message.obtain();
        message.sendingUid = 0;
        message.what = 0;
        universalThreadHandler.sendMessage(message);
    }

    /**
     * 准备橡皮擦除所用的点码
     */
    private void startEraseThread(ArrayList<BookPointDrawDotBean.DataBean> beans) {

        // The page's cache is replaced by the server's dots; the same DrawDot objects sit in both
        // mListEraser and dot_number, so one alpha change shows in both.
        erasePageId = pageId;
        mListEraser.clear();
        mListEraser.addAll(beans);
        dot_number.get(pageId).clear();
        //更新bookId和pageId
        int bookId9 = 0;
        int pageId9 = 0;
        try {
            String[] bp = pageId.split("\\.");
            bookId9 = NumberUtil.parseInt(bp[0]);
            pageId9 = NumberUtil.parseInt(bp[1]);
        } catch (Exception e) {
        }

        // Each dot gets the page's numeric ids so redraws that match dots to the page key accept
        // them.
        for (BookPointDrawDotBean.DataBean bean : mListEraser) {
            for (DrawDot temp : bean.getText()) {
                temp.setBookId(bookId9);
                temp.setPageId(pageId9);
                dot_number.put(pageId, temp);
            }
        }
        mListMovePoint.clear();
        mBinding.penView.setIsEraser(true);
    }

    private void handlerErase(ArrayList<FloatPoint> patt) {
        // Runs on a pool thread; with no erase data or no move points it returns at once.
        if (null == mListEraser || mListEraser.size() == 0 || null == patt || patt.isEmpty())
            return;
        float eraserWidth = PenView.mEraserPaintWidth / 2.0f;
        HLog.e(System.currentTimeMillis() + " start " + Thread.currentThread().getId());
        //扩展擦除灵敏度
        if (patt.size() == 1) {
            // A single touch point is doubled into a zero-length segment, so pointToLine measures
            // distance to that point.
            patt.add(patt.get(0));
        }
        for (int n = 0; n < patt.size() - 1; n++) {
            float n_x = patt.get(n).x;
            float n_y = patt.get(n).y;
            float n_x1 = patt.get(n + 1).x;
            float n_y1 = patt.get(n + 1).y;

            //判断是否在橡皮方向线上
            for (BookPointDrawDotBean.DataBean bean : mListEraser) {
                // Dots within half the eraser width of a segment are hidden, and their index k is
                // recorded once under the group's code id for the upload.
                for (int k = 0; k < bean.getText().size(); k++) {
                    DrawDot drawDot = bean.getText().get(k);
                    //去除掉已经删掉的点
                    if (drawDot.alpha == 0) continue;

                    float pointx = DotUtils.joiningTogether(drawDot.x, drawDot.fx) * mBinding.penView.getBG_WIDTH() * scaleX;
                    float pointy = DotUtils.joiningTogether(drawDot.y, drawDot.fy) * mBinding.penView.getBG_HEIGHT() * scaleY;
                    double distToLine = pointToLine(n_x, n_y, n_x1, n_y1, pointx, pointy);
                    if (distToLine <= eraserWidth) {
                        drawDot.setAlpha(0);
                        synchronized (mListMovePoint) {
                        if (!mListMovePoint.containsKey(bean.getCodeIdStr())) {
                            mListMovePoint.put(bean.getCodeIdStr(), new ArrayList<>());
                        }
                        if (mListMovePoint.get(bean.getCodeIdStr()) == null) continue;
                        if (!mListMovePoint.get(bean.getCodeIdStr()).contains(k)) {
                            mListMovePoint.get(bean.getCodeIdStr()).add(k);
                        }
                        }
                    }
                }
            }

            //同步擦除缓存中的点
            for (DrawDot drawDot : dot_number.get(pageId)) {
                // The cache is checked against the same segment so redraws also leave out the
                // erased dots.
                if (drawDot.alpha == 0) continue;

                float pointx = DotUtils.joiningTogether(drawDot.x, drawDot.fx) * mBinding.penView.getBG_WIDTH() * scaleX;
                float pointy = DotUtils.joiningTogether(drawDot.y, drawDot.fy) * mBinding.penView.getBG_HEIGHT() * scaleY;
                double distToLine = pointToLine(n_x, n_y, n_x1, n_y1, pointx, pointy);
                if (distToLine <= eraserWidth) {
                    drawDot.setAlpha(0);
                }
            }
        }
        HLog.e(System.currentTimeMillis() + " end " + Thread.currentThread().getId());

        // The database write and upload run on the main looper, inside the same lock the pool
        // threads use.
        if (!mListMovePoint.isEmpty()) {
            new Handler(mContext.getMainLooper()).post(() -> {
                synchronized (mListMovePoint) {
                    AppDatabase.getInstance().myBookPageInfoDao().insertWrapper(bookId, erasePageId, mListEraser, countSize);
                    mPresenter.uploadEraserData(mListMovePoint);
                }
            });

        }
    }

    //点到线段的距离
    private double pointToLine(float x1, float y1, float x2, float y2, float x0, float y0) {
        // Distance from a point to a segment: the perpendicular height when its foot lies inside
        // the segment, otherwise the distance to the nearer end.
        double a = lineSpace(x1, y1, x2, y2);// 线段的长度
        double b = lineSpace(x1, y1, x0, y0);// (x1,y1)到点的距离
        double c = lineSpace(x2, y2, x0, y0);// (x2,y2)到点的距离
        // A point on either end gives 0.
        if (c <= 0.000001 || b <= 0.000001) {
            return 0;
        }
        // A zero-length segment gives the distance to its single point.
        if (a <= 0.000001) {
            return b;
        }
        // An obtuse angle at the first end means the first end is nearest; e.g. segment 0,0 to 4,0
        // and point 6,1: b squared 37 is at least 16 plus 5, so c, about 2.24, is returned.
        if (c * c >= a * a + b * b) {
            return b;
        }
        if (b * b >= a * a + c * c) {
            return c;
        }
        // Heron's formula gives the area and height is twice area over base; segment 0,0 to 4,0
        // and point 2,3 gives area 6 and height 3.
        double p = (a + b + c) / 2;// 半周长
        double s = Math.sqrt((p - a) * p * (p - b) * (p - c));// 海伦公式求面积
        return s * 2 / a;// 利用三角形面积公式求高
    }

    //两点间的距离
    private double lineSpace(float x1, float y1, float x2, float y2) {
        // Plain Euclidean distance between two points.
        double lineDiatance = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        return lineDiatance;
    }

    @Override
    public void deletedPointCodeFailure(String errorMsg) {
        hideLoading();
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void deletedPointCodeSuccess(List<String> pageIds) {
        // For each deleted page every cache entry, stored row and list entry is removed; the
        // "_temp" and "_load_result" keys match SUFFIX and SUFFIX_LOAD_RESULT.
        hideLoading();

        for (String pageId : pageIds) {

            dot_number.get(pageId).clear();
            dot_number.get(pageId + "_temp").clear();
            pageSyncStatus.remove(pageId);
            pageSyncStatus.remove(pageId + "_load_result");
            pageThumbnail.remove(pageId);
            //删除本地页信息
            AppDatabase.getInstance().myBookInfoDao().deleteWithSBookIdAndPageId(bookId, pageId);
            //删除本地pageData
            AppDatabase.getInstance().myBookPageInfoDao().deleteWithSBookIdAndPageId(bookId, pageId);
            //删除本地dots
            String[] bp = pageId.split("\\.");
            AppDatabase.getInstance().drawDotDao().deleteAllWithBookAndPageID(NumberUtil.parseInt(bp[0]), NumberUtil.parseInt(bp[1]));
            //从页列表中移除
            if (null != mList) {
                for (NoteCloudBookBean.DataBean bean : mList) {
                    if (TextUtils.equals(pageId, bean.getPageId())) {
                        mList.remove(bean);
                        break;
                    }
                }
            }
        }


        // With no pages left the view is emptied; otherwise the first page is shown.
        if (null == mList || mList.isEmpty()) {
            gCurPageID = -1;
            gCurBookID = -1;
            pageId = "";
            currentIndex = 0;
            currentDataBean = null;
            mBinding.penView.reset();
            mBinding.layoutPageMenu.setNoData();
            mBinding.ivDrawMark.setSelected(false);
            mBinding.penView.setBackgroundBitmap(null);
        } else {
            currentIndex = 0;
            mBinding.layoutPageMenu.setData(mList, currentIndex);
            currentDataBean = mList.get(currentIndex);
            // setCurrentPage saves currentDataBean first, which is already the first page here.
            setCurrentPage(currentIndex);
        }
    }

    @Override
    public void markBookSuccess(boolean isMark) {
        // The icon and menu follow the server result; the page's stored flag is updated only when
        // a page is loaded.
        mBinding.ivDrawMark.setSelected(isMark);
        mBinding.layoutBottomMenuDraw.syncMarkStatus(isMark);
        if (null == currentDataBean) return;
        currentDataBean.setIsBookmark(isMark ? 1 : 0);
    }

    @Override
    public void markBookFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveDeletePage(Events.ReceiveDeletePage msg) {
        // Deletions made on other screens go through the same cleanup as deletions made here.
        if (null == msg || null == msg.getPageIds()) return;
        deletedPointCodeSuccess(msg.getPageIds());
    }

    @Override
    public void onSealedPageSuccess() {
        // The book is marked sealed locally and the screen closes, since a sealed book no longer
        // takes writing.
        MyApplication.sealFlag = false;
        ToastUtil.showToast(R.string.book_sealed);
        AppDatabase.getInstance().myBookDao().updateSealed(bookId);
        hideLoading();
        finish();
    }

    @Override
    public void onSealedPageFailure() {
        MyApplication.sealFlag = false;
        hideLoading();
    }

    private void setPenColor(int color) {
        // The view is updated only when the color actually changes.
        if (color != currentColor) {
            currentColor = color;
            mBinding.penView.setPenColor(currentColor);
        }
    }

    private void setPenColor(String color) {
        // The dot's color string is compared with the string form of currentColor, and the view
        // gets the parsed value when they differ.
        if (!color.equals(BookPointDBRebuildUtil.getColorString(currentColor))) {
            currentColor = BookPointDBRebuildUtil.getColorInt(color);
            mBinding.penView.setPenColor(currentColor);
        }
    }

    private void resizeScale() {
        //调整页面比例及缩放
        MyBook book = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId);
        if (null != book) {
            countSize = AppDatabase.getInstance().bookLibraryDao().getById(book.exerciseId).countSize;
            scaleX = 1 / ((book.width / 150.0f * 25.4f) / (countSize == 12 ? 1.524f : 2.031f));
            scaleY = 1 / ((book.height / 150.0f * 25.4f) / (countSize == 12 ? 1.524f : 2.031f));

            mBinding.penView.setScale(scaleX, scaleY);
            ConstraintLayout.LayoutParams layoutParams = ( ConstraintLayout.LayoutParams )mBinding.penView.getLayoutParams();
            // The pen view keeps the book's width to height ratio, and the outer layout is the
            // screen height times width over height, e.g. 2000px with a 1500 by 2100 book gives
            // 1428.
            layoutParams.dimensionRatio = book.width + ":" + book.height;
            mBinding.penView.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams params1 = ( FrameLayout.LayoutParams ) mBinding.rlDraw.getLayoutParams();
            params1.width = (int)(getResources().getDisplayMetrics().heightPixels * book.width * 1.0f / book.height);
            mBinding.rlDraw.setLayoutParams(params1);
        }
    }

    @Override
    public void saveWriteIconSuccess(ShareDataBean bean) {
    }

    @Override
    public void saveWriteIconFailure(String errorMsg) {
    }

    /**
     * The erase upload result is not used; the local alpha changes and database write in
     * handlerErase stay as they are either way.
     */
    @Override
    public void uploadEraserDataSuccess(BaseBooleanBean bean) {

    }

    @Override
    public void uploadEraserDataFailure(String errorMessage) {

    }
}
