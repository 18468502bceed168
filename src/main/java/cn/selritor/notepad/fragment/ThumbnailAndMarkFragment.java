/*
 * Shows a book's pages in two tabs: thumbnails grouped into LayoutThumbnail rows, and bookmarks in
 * a six-column grid, both loaded through the presenter by bookId. A title-bar button switches
 * between browse mode and select mode. In browse mode, tapping a page posts an EventBean with its
 * pageId and closes the fragment; in select mode, a tap toggles that page's selected flag.
 * getSelectItem gathers the selected pageIds from the mark adapter and from every thumbnail row,
 * and publish and delete both use those ids. Selected page images can also be downloaded on one
 * background thread, saved to files and sent as image messages to the conversations returned in an
 * activity result.
 */
package cn.selritor.notepad.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.LastContactActivity;
import cn.selritor.notepad.adapter.MarkAdapter;
import cn.selritor.notepad.bean.BookMarkBean;
import cn.selritor.notepad.bean.BookThumbnailBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.databinding.ActivityThumbnailAndMarkBinding;
import cn.selritor.notepad.popup.PopupMarkTip;
import cn.selritor.notepad.popup.TipPopup;
import cn.selritor.notepad.presenter.ThumbnailAndMarkPresenter;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.StringUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.ThumbnailAndMarkView;
import cn.selritor.notepad.widget.LayoutThumbnail;
import cn.selritor.notepad.widget.LayoutTitleActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class ThumbnailAndMarkFragment extends BaseFragment<ThumbnailAndMarkPresenter, ActivityThumbnailAndMarkBinding> implements ThumbnailAndMarkView {
    /**
     * Decides what the next title-button press does: true enters select mode, false leaves it. It
     * is flipped after every press, so presses alternate.
     */
    private boolean isSelect = true;
    private String bookId;
    private MarkAdapter mAdapterMark;
    private List<BookMarkBean.DataBean> mListMark;
    /**
     * Starts empty so parseThumbnail can run before the first thumbnail response arrives;
     * getThumbnailSuccess replaces it with the server list.
     */
    private List<BookThumbnailBean.DataBean> mListThumbnail = new ArrayList<>();
    /**
     * Read by the mark click handler and clickSelectThumbnail, and passed to each LayoutThumbnail
     * when the rows are rebuilt.
     */
    private boolean setSelect = false;//是否是选择状态
    private int currentTab = 0;//当前显示类型
    private int colorBlack, colorGray;
    /**
     * A single worker thread, so the image downloads for one send run one after another, in
     * submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Stores bookId in the arguments bundle, where initData reads it back under the same "bookId"
     * key.
     */
    public static ThumbnailAndMarkFragment getInstance(String bookId) {
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        ThumbnailAndMarkFragment fragment = new ThumbnailAndMarkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ThumbnailAndMarkPresenter createPresenter() {
        return new ThumbnailAndMarkPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments, nothing below is set up and no data is requested.
        if (getArguments() == null) {
            return;
        }
        bookId = getArguments().getString("bookId");
        mListMark = new ArrayList<>();
        mAdapterMark = new MarkAdapter(mContext, mListMark);
        // Six mark cells per row.
        mBinding.rvMark.setLayoutManager(new GridLayoutManager(mContext, 6));
        mBinding.rvMark.setAdapter(mAdapterMark);
        colorBlack = ContextCompat.getColor(mContext, R.color.color_212121);
        colorGray = ContextCompat.getColor(mContext, R.color.color_555555);
        // Both requests are issued together; results come back through the get...Success and
        // get...Failure callbacks below, in whichever order they finish.
        mPresenter.getThumbnailData(bookId);
        mPresenter.getMarkData(bookId);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleThumbnailAndMark.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {
                // The same button enters and leaves select mode; isSelect records which of the two
                // the press means.
                if (isSelect) {
                    selectType();
                } else {
                    cancelType();
                }
                isSelect = !isSelect;
            }

            @Override
            public void onClickScan() {
            }
        });
        // 返回
        mBinding.layoutTitleThumbnailAndMark.setOnClickListener(() -> finish());
        mBinding.tvThumbnail.setOnClickListener(view -> clickThumbnail());
        mBinding.tvMark.setOnClickListener(view -> clickMark());
        // In browse mode, a tap opens that page, and the size check ignores positions past
        // mListMark. In select mode, the tapped item's flag is toggled and only that cell is
        // redrawn.
        mAdapterMark.setOnItemChildClickListener((adapter, view, position) -> {
            if (!setSelect) {
                if (mListMark.size() > position) {
                    // 根据pageId去绘制页面
                    clickStartDrawActivity(mListMark.get(position).getPageId());
                }
            } else {
                BookMarkBean.DataBean item = mAdapterMark.getData().get(position);
                item.setSelected(!item.isSelected());
                mAdapterMark.notifyItemChanged(position);
            }
        });
        // This button is only visible in select mode; the action popup opens only when at least
        // one page is selected.
        mBinding.tvThumbnailNext.setOnClickListener(view -> {
            ArrayList<String> selectItem = getSelectItem();
            if (selectItem.size() > 0) {
                showMarkPopup();
            } else {
                ToastUtil.showToast("请至少选择一个！");
            }
        });
    }

    /**
     * A popup sliding up from the bottom, anchored to the attach view, that offers publish, send
     * to a recent contact, or delete.
     */
    private void showMarkPopup() {
        new XPopup.Builder(mContext)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .atView(mBinding.attach)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .hasNavigationBar(false)
                .asCustom(new PopupMarkTip(this).setClickListener(new PopupMarkTip.ClickListener() {
                    @Override
                    public void onClickPublish() {
                        clickPublish();
                    }

                    @Override
                    public void onClickSend() {
                        LastContactActivity.startActivity(mContext);
                    }

                    @Override
                    public void onClickDelete() {
                        showPopup();
                    }
                }))
                .show();
    }


    /**
     * Collects mark selections first, then each thumbnail row's selections in child order. For
     * example, mark A selected plus a row holding B and C with only C selected gives [A, C]. The
     * same pageId selected in both lists is added twice.
     */
    private ArrayList<String> getSelectItem() {
        ArrayList<String> pageIds = new ArrayList<>();
        for (BookMarkBean.DataBean item : mAdapterMark.getData()) {
            if (item.isSelected()) {
                pageIds.add(item.getPageId());
            }
        }
        // 缩略图的已选id
        for (int i = 0; i < mBinding.llThumbnail.getChildCount(); i++) {
            LayoutThumbnail view = (LayoutThumbnail) mBinding.llThumbnail.getChildAt(i);
            for (BookThumbnailBean.BookMarkBean item : view.getData()) {
                if (item.isSelected()) {
                    pageIds.add(item.getPageId());
                }
            }
        }
        return pageIds;
    }

    /**
     * The selection is checked again here and passed with bookId to CommitPublishFragment, pushed
     * onto the current stack.
     */
    private void clickPublish() {
        ArrayList<String> pageIds = getSelectItem();
        if (pageIds.size() > 0) {
            startFragment(CommitPublishFragment.getInstance(pageIds, bookId), stack);
        } else {
            ToastUtil.showToast("请至少选择一个！");
        }
    }

    /**
     * Asks for confirmation before deleting; the selection is read when the user confirms, not
     * when the dialog opens.
     */
    private void showPopup() {
        new XPopup.Builder(mContext)
                .hasNavigationBar(false)
                .asCustom(new TipPopup(mContext).setTip("是否删除笔记", "").setButton("", "删除")
                        .setButtonColor(0, ContextCompat.getColor(mContext, R.color.color_ff4d4d))
                        .setClickListener(new TipPopup.ClickListener() {
                            @Override
                            public void onClickSure() {
                                ArrayList<String> pageIds = getSelectItem();
                                if (pageIds.size() > 0) {
                                    mPresenter.deletedPointCode(pageIds, bookId);
                                } else {
                                    ToastUtil.showToast("请至少选择一个！");
                                }
                            }

                            @Override
                            public void onClickCancel() {
                            }
                        }))
                .show();
    }

    /**
     * Shows the thumbnail pane and its indicator, hides the mark pane, and colours the active tab
     * label black and the other grey.
     */
    private void clickThumbnail() {
        currentTab = 0;
        mBinding.viewThumbnail.setVisibility(View.VISIBLE);
        mBinding.llThumbnail.setVisibility(View.VISIBLE);
        mBinding.viewMark.setVisibility(View.GONE);
        mBinding.rvMark.setVisibility(View.GONE);
        mBinding.tvThumbnail.setTextColor(colorBlack);
        mBinding.tvMark.setTextColor(colorGray);
    }

    /**
     * The mirror of clickThumbnail: shows the mark grid and marks that tab as active.
     */
    private void clickMark() {
        currentTab = 1;
        mBinding.viewThumbnail.setVisibility(View.GONE);
        mBinding.llThumbnail.setVisibility(View.GONE);
        mBinding.viewMark.setVisibility(View.VISIBLE);
        mBinding.rvMark.setVisibility(View.VISIBLE);
        mBinding.tvThumbnail.setTextColor(colorGray);
        mBinding.tvMark.setTextColor(colorBlack);
    }

    /**
     * Turns the title button into "cancel", shows the next button, and switches the adapter to
     * selection display. The thumbnail rows are rebuilt because each LayoutThumbnail receives
     * setSelect only when it is created.
     */
    private void selectType() {
        setSelect = true;
        mBinding.layoutTitleThumbnailAndMark.setSave(getString(R.string.cancel));
        mBinding.tvThumbnailNext.setVisibility(View.VISIBLE);
        mAdapterMark.setSelectType(true);
        // 刷新LayoutThumbnail内容
        parseThumbnail();
    }

    /**
     * Restores the "select" title, hides the next button, and rebuilds the rows with setSelect
     * false.
     */
    private void cancelType() {
        setSelect = false;
        mBinding.layoutTitleThumbnailAndMark.setSave(getString(R.string.select));
        mBinding.tvThumbnailNext.setVisibility(View.GONE);
        mAdapterMark.setSelectType(false);
        // 刷新LayoutThumbnail内容
        parseThumbnail();
    }

    /**
     * Posts CODE_CLICK_THUMBNAIL with the pageId to any EventBus subscriber, then closes this
     * fragment.
     */
    private void clickStartDrawActivity(String pageId) {
        EventBean eventBean = new EventBean(EventBean.CODE_CLICK_THUMBNAIL);
        eventBean.setPageId(pageId);
        EventBus.getDefault().post(eventBean);
        finish();
    }

    /**
     * Public entry for thumbnail taps; it does nothing in select mode, so a tap there only changes
     * the selection.
     */
    public void clickSelectThumbnail(String pageId) {
        if (!setSelect) {
            clickStartDrawActivity(pageId);
        }
    }

    /**
     * Drops every existing row and creates one new LayoutThumbnail per DataBean, using the current
     * setSelect value.
     */
    private void parseThumbnail() {
        mBinding.llThumbnail.removeAllViews();
        for (BookThumbnailBean.DataBean item : mListThumbnail) {
            LayoutThumbnail layoutThumbnail = new LayoutThumbnail(this);
            layoutThumbnail.setData(item, setSelect);
            mBinding.llThumbnail.addView(layoutThumbnail);
        }
    }

    @Override
    public void getThumbnailSuccess(BookThumbnailBean bookThumbnailBean) {
        // A null response keeps the rows already shown.
        if (bookThumbnailBean == null) return;
        mListThumbnail = bookThumbnailBean.getData();
        parseThumbnail();
    }

    @Override
    public void getThumbnailFailure(String msg) {
        if (msg == null) return;
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    @Override
    public void getMarkSuccess(BookMarkBean bookMarkBean) {
        if (bookMarkBean != null) {
            // mListMark is pointed at the new list, so the size check in the click handler matches
            // the adapter's data.
            mListMark = bookMarkBean.getData();
            mAdapterMark.setNewData(mListMark);
        }
    }

    @Override
    public void getMarkFailure(String msg) {
        if (msg == null) return;
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    /**
     * After a delete, both lists are reloaded from the server so deleted pages disappear from both
     * tabs.
     */
    @Override
    public void deletedPointCodeSuccess() {
        ToastUtil.showToast(R.string.delete_ok);
        mPresenter.getThumbnailData(bookId);
        mPresenter.getMarkData(bookId);
    }

    @Override
    public void deletedPointCodeFailure(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown stops new submissions but lets already queued sends finish.
        executor.shutdown();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects the chosen conversations as a parcelable list under "select"; a missing or empty
        // list sends nothing.
        if (data != null) {
            List<Conversation> mList = data.getParcelableArrayListExtra("select");
            if (mList != null && mList.size() > 0) {
                sendImageMessage(mList);
            }
        }
    }

    /**
     * Gathers image sources in the same order as getSelectItem: selected marks first, then
     * selected thumbnails row by row.
     */
    private void sendImageMessage(List<Conversation> mList) {
        showLoading();

        // 判断选择的缩略图是需要网络下载，还是本地直接获取
        ArrayList<String> imgs = new ArrayList<>();
        for (BookMarkBean.DataBean item : mAdapterMark.getData()) {
            if (item.isSelected()) {
                // Uses writeIcon when StringUtil.isWebUrl accepts it, and shrinkIcon otherwise.
                imgs.add(StringUtil.isWebUrl(item.getWriteIcon()) ? item.getWriteIcon() : item.getShrinkIcon());
            }
        }
        // 缩略图
        for (int i = 0; i < mBinding.llThumbnail.getChildCount(); i++) {
            LayoutThumbnail view = (LayoutThumbnail) mBinding.llThumbnail.getChildAt(i);
            for (BookThumbnailBean.BookMarkBean item : view.getData()) {
                if (item.isSelected()) {
                    imgs.add(StringUtil.isWebUrl(item.getWriteIcon()) ? item.getWriteIcon() : item.getShrinkIcon());
                }
            }
        }

        // 开始发送
        if (imgs.size() > 0) {
            // Each image becomes its own task, so one failure does not stop the rest.
            for (String s : imgs) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        String path = s;
                        // Reads the source through java.net.URL, decodes it to a bitmap and saves
                        // it under the current time in milliseconds. try-with-resources closes the
                        // stream after saveBitmap returns.
                        try (InputStream in = new URL(path).openStream()) {
                            ImageLoader.saveBitmap(BitmapFactory.decodeStream(in),
                                    String.valueOf(System.currentTimeMillis()),
                                    new ImageLoader.saveBitmapListener() {
                                        @Override
                                        public void onSaveSuccess(File file) {
                                            Uri path = Uri.parse("file://" + file.getAbsolutePath());
                                            final ImageMessage imageMessage = ImageMessage.obtain(path);
                                            imageMessage.setIsFull(true);
                                            imageMessage.setThumUri(path);
                                            // The one ImageMessage is sent to every chosen
                                            // conversation; all callbacks are null, so per-message
                                            // results are not observed here.
                                            for (Conversation itemConversation : mList) {
                                                io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(itemConversation.getTargetId(),
                                                        itemConversation.getConversationType(), imageMessage);
                                                IMCenter.getInstance().sendMediaMessage(message, null,
                                                        null,
                                                        (IRongCallback.ISendMediaMessageCallback) null);
                                                // A typing status is sent for private conversations
                                                // only.
                                                if (itemConversation.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                                                    RongIMClient.getInstance().sendTypingStatus(itemConversation.getConversationType(),
                                                            itemConversation.getTargetId(), "RC:ImgMsg");
                                                }
                                            }
                                        }

                                        @Override
                                        public void onSaveFailure() {
                                            HLog.e("保存失败");
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                // 提交到线程池的末尾
                executor.execute(runnable);
            }
            ToastUtil.showToast("发送成功");
        } else {
            ToastUtil.showToast("请至少选择一个！");
        }
        hideLoading();
    }
}
