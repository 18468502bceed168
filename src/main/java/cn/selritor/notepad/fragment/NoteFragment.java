/*
 * Shows the user's notebooks in a three-column grid grouped under section headers, and a bottom
 * sheet of teaching-material folders. The user can open, rename, archive, delete or share a
 * notebook from here. initData registers for EventBus events, builds the adapter and asks the
 * presenter for all book info. The presenter answers through the NoteView callbacks:
 * getAllNoteFormMetaSuccess and loadFromDatabase request the cloud book list, and
 * getCloudBookSuccess rebuilds the sections, stores books locally and requests each textbook's
 * directory. Rename, archive and delete go from popups to the presenter, and each success fetches
 * the cloud list again; the EventBus registration made in initData is undone in onDestroy.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.PenActivity;
import cn.selritor.notepad.activity.ScanActivity;
import cn.selritor.notepad.activity.ShareNoteActivity;
import cn.selritor.notepad.adapter.NoteAdapter;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.CloudBookBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.NoteBookBean;
import cn.selritor.notepad.bean.NoteFormMetaBean;
import cn.selritor.notepad.bean.NoteTeaMaterialBean;
import cn.selritor.notepad.bean.QRBean;
import cn.selritor.notepad.bean.SectionNoteBook;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.FragmentNoteBinding;
import cn.selritor.notepad.dialog.EditDialog;
import cn.selritor.notepad.dialog.PenPromptDialog;
import cn.selritor.notepad.global.GlobalNoteBook;
import cn.selritor.notepad.popup.EditNamePopup;
import cn.selritor.notepad.popup.TipPopup;
import cn.selritor.notepad.popup.YunjiReNameDialog;
import cn.selritor.notepad.presenter.NotePresenter;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.room.BookArchiveAreaDao;
import cn.selritor.notepad.room.BookLibrary;
import cn.selritor.notepad.room.BookLibraryDao;
import cn.selritor.notepad.room.DrawDotDao;
import cn.selritor.notepad.room.MyBookDao;
import cn.selritor.notepad.room.MyBookInfo;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.NumberUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.NoteView;
import cn.selritor.notepad.widget.BottomSheetBehavior;
import cn.selritor.notepad.widget.ItemNoteMaterialFolder;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoteFragment extends BaseFragment<NotePresenter, FragmentNoteBinding>
        implements NoteView {

    /**
     * Section rows shown by the adapter: header rows carry only a title, other rows carry a book
     * in t. The click handlers read this list by adapter position, so it has to stay in the same
     * order as the adapter's data.
     */
    private List<SectionNoteBook> mList;
    private NoteAdapter mAdapter;
    /**
     * Kept so that a previous prompt is dismissed before a new one replaces it in showPenDialog.
     */
    PenPromptDialog penPromptDialog;
    /**
     * Kept so that a previous dialog is dismissed before a new one replaces it in showEditDialog.
     */
    EditDialog editDialog;

    /**
     * Textbook collections from the latest cloud response. getNoteTeaMaterialSuccess writes
     * directory data into these entries and redraws the folder views from them.
     */
    private List<CloudBookBean.TextbookCollectionBean> materialData;
    /**
     * The current management popup, kept so that a still-showing one can be closed before another
     * opens.
     */
    private YunjiReNameDialog yunjiReNameDialog;

    @Override
    protected NotePresenter createPresenter() {
        return new NotePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A sticky NoteSelectEvent can be delivered as soon as registration happens, before
        // mAdapter is created below, which is why receiveNoteSelect checks for a null adapter.
        EventBus.getDefault().register(this);
        mBinding.layoutTitleNote.setMainActivity((MainActivity) getActivity());
        mBinding.layoutTitleNote.setIcon(R.drawable.icon_add_calendar);

        //笔记列表
        mList = new ArrayList<>();
        mAdapter = new NoteAdapter(mContext, mList);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mBinding.rvNote.setLayoutManager(manager);
        // Header rows span all three columns so each section starts on its own row, and book rows
        // take one column. For example, a header followed by five books lays out as a full-width
        // title, a row of three and a row of two.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getData().get(position).isHeader ? 3 : 1;
            }
        });
        mBinding.rvNote.setAdapter(mAdapter);

        // Starts the load chain. Whichever of getAllNoteFormMetaSuccess or loadFromDatabase the
        // presenter calls next, it goes on to request the cloud book list.
        mPresenter.getAllBookInfo();
    }

    @Override
    public void setListener() {
        super.setListener();

        //教辅料
        int mHeight = getResources().getDisplayMetrics().heightPixels
                - getResources().getDimensionPixelSize(R.dimen.sw_150dp);
        BottomSheetBehavior.from(mBinding.noteMaterialLabel)
                .setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // On every state change, a sheet taller than the cap is clamped to
                        // mHeight; a shorter sheet keeps its own height.
                        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                        if (bottomSheet.getHeight() > mHeight) {
                            layoutParams.height = mHeight;
                            bottomSheet.setLayoutParams(layoutParams);
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        // The line icon turns 180 degrees only at an offset of exactly 1.0,
                        // meaning fully expanded. Every other offset, including a partial drag,
                        // shows it at 0.
                        mBinding.ivLayoutNoteMaterialLine.setRotation(slideOffset == 1.0f ? 180 : 0);
                    }
                });
        //新增笔记
        mBinding.layoutTitleNote.setClickListener(() -> {
            finishToRoot(3);
            startFragment(CustomBookFragment.getInstance(), 3, true);
        });
        // A tap on a placeholder cover opens the scanner with request code 1010. A type-5 book
        // opens its group detail page, and any other type posts a NoteSwitchEvent carrying the
        // book id.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CloudBookBean.BookCollectionBean t = mList.get(position).t;
            String cover = t.getCover();
            HLog.e("点击:" + cover + "  position:" + position);
            if (GlobalNoteBook.DEFAULT_COVER.equals(cover)) {
                ScanActivity.startActivity(getActivity(), 1010);
            } else {
                if (t.getType() == 5) {
                    // The numeric id is turned into a string to compare with the static
                    // GroupBookDetailFragment.bookId. When they match, the tap does nothing.
                    if (TextUtils.equals(t.getBookId() + "", GroupBookDetailFragment.bookId)) {
                        return;
                    }
                    finishToRoot(3);
                    //分享笔记
                    startFragment(GroupBookDetailFragment.getInstance(t.getFriendId(), t.getGroupId(),
                            t.getBookId() + "", t.getBookName(), t.getFriendName()), 3, true);
                } else {
                    Events.NoteSwitchEvent event = new Events.NoteSwitchEvent(t.getBookId() + "", null);
                    EventBus.getDefault().post(event);
                }
            }
        });

        mAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            CloudBookBean.BookCollectionBean t = mList.get(position).t;
            String cover = t.getCover();
            // Long-pressing the placeholder opens no menu and returns false.
            if (GlobalNoteBook.DEFAULT_COVER.equals(cover)) {
                return false;
            }
            // The book's isSealed value is passed as the archive flag to the management popup.
            showPopupWindow(t.getBookId() + "", t.getIsSealed(), t);
            return true;
        });
    }

    /**
     * 弹出 管理
     */
    private void showPopupWindow(final String bookId, String isArchive, CloudBookBean.BookCollectionBean bookCollectionBean) {
        // A popup still on screen is dismissed and dropped, so at most one management popup is
        // open at a time.
        if (yunjiReNameDialog != null && yunjiReNameDialog.isShow()) {
            yunjiReNameDialog.dismiss();
            yunjiReNameDialog = null;
        }
        // The popup gets the sealed flag and the book type. Which options it offers is decided
        // inside YunjiReNameDialog.
        yunjiReNameDialog = new YunjiReNameDialog(this, isArchive, bookCollectionBean.getType());
        yunjiReNameDialog.setClickListener(new YunjiReNameDialog.ClickListener() {
            @Override
            public void onClickRename() {
                showPopupWindowRename(bookId, bookCollectionBean.getBookName());
            }

            @Override
            public void onClickBack() {
                showPopupWindowBack(bookId);
            }

            @Override
            public void onClickDelete() {
                showPopupWindowDelete(bookId, bookCollectionBean.getType());
            }

            @Override
            public void onClickDownload() {

            }

            @Override
            public void onClickShareNoteBook() {
                gotoShareActivity(bookId);
            }

            @Override
            public void onClickEdit() {

            }
        });
        // Opens as an XPopup anchored at mBinding.attach, sliding in from the bottom without a
        // navigation bar.
        new XPopup.Builder(mContext)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .atView(mBinding.attach)
                .hasNavigationBar(false)
                .asCustom(yunjiReNameDialog)
                .show();
    }

    private void gotoShareActivity(String bookId) {
        // With an empty book id, a notice is shown and the share screen is not opened.
        if (TextUtils.isEmpty(bookId)) {
            ToastUtil.showToast(getString(R.string.share_note_book_no_select_notice));
            return;
        }
        ShareNoteActivity.startShareActivity(getContext(), UserManager.getCurrentGroupId(), bookId);
    }

    /**
     * 重命名
     */
    private void showPopupWindowRename(final String bookId, String name) {
        new XPopup.Builder(requireActivity())
                .hasNavigationBar(false)
                .asCustom(new EditNamePopup(mContext, name).setTitle("重命名")
                        .setEditNameListener(name1 -> {
                            // A null or empty name is ignored. Otherwise the loading state shown
                            // here is cleared by renameBookSuccess or renameBookFailure.
                            if (name1 == null || name1.length() == 0) return;
                            mPresenter.renameBook(bookId, name1);
                            showLoading();
                        })).show();
    }

    /**
     * 归档
     */
    private void showPopupWindowBack(final String bookId) {
        new XPopup.Builder(requireActivity())
                .hasNavigationBar(false)
                .asCustom(new TipPopup(mContext).setTip("是否确认归档", "归档后，内容无法进行修改，仅查阅")
                        .setClickListener(new TipPopup.ClickListener() {
                            @Override
                            public void onClickSure() {

                                // Before the archive request is sent, locally stored dots are
                                // deleted for each page recorded under this book. Each pageId is
                                // split on '.', and its two parts are parsed as the numbers passed
                                // to the DAO; for example, "12.3" gives 12 and 3.
                                DrawDotDao dao = AppDatabase.getInstance().drawDotDao();
                                List<MyBookInfo> info = AppDatabase.getInstance().myBookInfoDao().getAllBookInfoWithSBookId(bookId);
                                for (MyBookInfo info1 : info) {
                                    String[] arr = info1.pageId.split("\\.");
                                    dao.deleteAllWithBookAndPageID(NumberUtil.parseInt(arr[0]), NumberUtil.parseInt(arr[1]));
                                }
                                // Loading is cleared by sealedBookSuccess or sealedBookFailure.
                                mPresenter.sealedBook(bookId);
                                showLoading();
                            }

                            @Override
                            public void onClickCancel() {
                            }
                        })).show();
    }

    /**
     * 删除
     */
    private void showPopupWindowDelete(final String bookId, int type) {
        new XPopup.Builder(requireActivity())
                .hasNavigationBar(false)
                .asCustom(new TipPopup(mContext).setTip("是否删除笔记本", "")
                        .setButton("取消", "删除")
                        .setButtonColor(0, ContextCompat.getColor(mContext, R.color.color_e94949))
                        .setClickListener(new TipPopup.ClickListener() {
                            @Override
                            public void onClickSure() {
                                // Local dots for each page of the book are removed in the same way
                                // as for archiving, and then the delete request is sent with the
                                // book type.
                                DrawDotDao dao = AppDatabase.getInstance().drawDotDao();
                                List<MyBookInfo> info = AppDatabase.getInstance().myBookInfoDao().getAllBookInfoWithSBookId(bookId);
                                for (MyBookInfo info1 : info) {
                                    String[] arr = info1.pageId.split("\\.");
                                    dao.deleteAllWithBookAndPageID(NumberUtil.parseInt(arr[0]), NumberUtil.parseInt(arr[1]));
                                }
                                // Loading is cleared by deleteBookSuccess or deleteBookFailure.
                                mPresenter.deleteBook(bookId, type);
                                showLoading();
                            }

                            @Override
                            public void onClickCancel() {
                            }
                        })).show();
    }

    /**
     * 接收笔记选中事件
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveNoteSelect(Events.NoteSelectEvent event) {
        // Removing the sticky event means a later registration does not receive it again.
        EventBus.getDefault().removeStickyEvent(event);
        if (mAdapter == null) return;
        // Every current row is rebound with the Integer payload 0 instead of a full data reset.
        mAdapter.notifyItemRangeChanged(0, mAdapter.getData().size(), (Integer) 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events == null) return;
        int code = events.getCode();
        // Codes 20 and 45 both request the cloud list, with flag false and true respectively. Code
        // 24 restarts the full load, and any other code is ignored.
        switch (code) {
            case 20:  //刷新云籍
                mPresenter.getCloudBookInfo(false);
                break;
            case 24: //刷新
                mPresenter.getAllBookInfo();
                break;
            case 45: //刷新
                mPresenter.getCloudBookInfo(true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveCodeCreatBookMsg(Events.ReceiveCodeCreatBookMsg msg) {
        QRBean qrBean = msg.qrBean;
        if (qrBean == null) return;
        // Only a QR code with both a classify type and an edition id, and with classify type "2",
        // creates a book, using an empty page name.
        if (!TextUtils.isEmpty(qrBean.getClassifyType())
                && !TextUtils.isEmpty(qrBean.getEditionId())) {
            String type = qrBean.getClassifyType();
            if (type.equals("2")) {
                mPresenter.toCodeCreatBook(qrBean, "");
            }
        }
    }

    /**
     * 链接钢笔页
     */
    private void showPenDialog() {
        // Any previous prompt is dismissed before it is replaced.
        if (penPromptDialog != null)
            penPromptDialog.dismiss();
        penPromptDialog = new PenPromptDialog(getActivity());
        penPromptDialog.show();
        penPromptDialog.setOnclickListener(new PenPromptDialog.onDialogOnclickListener() {
            @Override
            public void onClickBtn() {
                // The dialog's button opens PenActivity.
                PenActivity.startActivity(getActivity());
            }
        });
    }

    /**
     * 去编辑
     */
    private void showEditDialog(QRBean qrBean) {
        // Any previous dialog is dismissed before it is replaced. The page name entered is sent
        // with the QR data to create the book.
        if (editDialog != null)
            editDialog.dismiss();
        editDialog = new EditDialog(getActivity());
        editDialog.show();
        editDialog.setOnclickListener(new EditDialog.onDialogOnclickListener() {
            @Override
            public void onClickBtn(String pageName) {
                mPresenter.toCodeCreatBook(qrBean, pageName);
            }
        });
    }

    @Override
    public void getAllBookMetaDataSuccess(NoteBookBean bookBean) {

    }

    @Override
    public void getAllNoteFormMetaSuccess(List<NoteFormMetaBean> beans) {
        // The cloud fetch is requested first, so it still runs when beans is null or empty.
        mPresenter.getCloudBookInfo(false);

        if (beans == null || beans.size() == 0) return;
        BookLibraryDao library = AppDatabase.getInstance().bookLibraryDao();
        BookArchiveAreaDao dao = AppDatabase.getInstance().bookArchiveAreaDao();
        for (NoteFormMetaBean info : beans) {
            // Entries without a printing id are skipped. Each other entry writes a BookLibrary row
            // and stores its page data in the archive-area table under its book id.
            if (TextUtils.isEmpty(info.getPrintingId())) continue;//无效
            library.insertWrap(new BookLibrary(info.getBookId(), info.getCountSize(), info.getPrintingId(),
                    info.getQrCode(), info.getHeight(), info.getWidth()));
            dao.insertWrap(info.getBookId(), info.getPage());
        }

    }

    @Override
    public void loadFromDatabase() {
        // With no fresh metadata, only the cloud book list is requested again.
        mPresenter.getCloudBookInfo(false);
    }

    @Override
    public void getCloudBookSuccess(CloudBookBean bean, boolean needNotify) {
        // The list is cleared and refilled in place. Books are sorted by type: 5 is shared, 4 is
        // team, and any other type is personal.
        mList.clear();
        List<CloudBookBean.BookCollectionBean> personalBooks = new ArrayList<>();
        List<CloudBookBean.BookCollectionBean> sharedBooks = new ArrayList<>();
        List<CloudBookBean.BookCollectionBean> teamBooks = new ArrayList<>();
        for (CloudBookBean.BookCollectionBean bookCollection : bean.getData().getBookCollection()) {
            if (bookCollection.getType() == 5) {
                sharedBooks.add(bookCollection);
            } else if (bookCollection.getType() == 4) {
                teamBooks.add(bookCollection);
            } else {
                personalBooks.add(bookCollection);
            }
        }
        // The personal header is always added, even when it has no books. The shared and team
        // headers appear only when their type lists are non-empty.
        mList.add(new SectionNoteBook(true, "个人笔记"));
        for (CloudBookBean.BookCollectionBean bookCollection : personalBooks) {
            // Books with a zero id, width or height are left out of every section. For example,
            // types 1 and 5 with the type-5 book's width at 0 give a personal header, one book,
            // and a shared header with no books under it.
            if (bookCollection.getBookId() == 0
                    || bookCollection.getWidth() == 0
                    || bookCollection.getHeight() == 0) {
                continue;
            }
            mList.add(new SectionNoteBook(bookCollection));
        }

        if (!sharedBooks.isEmpty()) {
            mList.add(new SectionNoteBook(true, "共享笔记"));
            for (CloudBookBean.BookCollectionBean bookCollection : sharedBooks) {
                if (bookCollection.getBookId() == 0
                        || bookCollection.getWidth() == 0
                        || bookCollection.getHeight() == 0) {
                    continue;
                }
                mList.add(new SectionNoteBook(bookCollection));
            }
        }

        if (!teamBooks.isEmpty()) {
            mList.add(new SectionNoteBook(true, "团队笔记"));
            for (CloudBookBean.BookCollectionBean bookCollection : teamBooks) {
                if (bookCollection.getBookId() == 0
                        || bookCollection.getWidth() == 0
                        || bookCollection.getHeight() == 0) {
                    continue;
                }
                mList.add(new SectionNoteBook(bookCollection));
            }
        }

        // The adapter is handed the rebuilt list.
        mAdapter.setNewData(mList);

        //加入本地数据库
        MyBookDao myBook = AppDatabase.getInstance().myBookDao();
        BookLibraryDao library = AppDatabase.getInstance().bookLibraryDao();
        // The same zero id, width or height filter applies before storing. Each stored book also
        // updates the library row keyed by its exercise id with its ip value.
        for (CloudBookBean.BookCollectionBean bookCollection : bean.getData().getBookCollection()) {
            if (bookCollection.getBookId() == 0
                    || bookCollection.getWidth() == 0
                    || bookCollection.getHeight() == 0) {
                continue;
            }
            myBook.insertWrap(bookCollection);
            library.updateWrap(bookCollection.getExerciseId(), bookCollection.getIp());
        }
        //教辅料
        materialData = bean.getData().getTextbookCollection();
        // Old folder views are removed before new ones are added, so repeated responses do not
        // duplicate folders.
        if (mBinding.llLayoutNoteMaterial.getChildCount() > 0) {
            mBinding.llLayoutNoteMaterial.removeAllViews();
        }
        if (materialData != null) {
            for (CloudBookBean.TextbookCollectionBean textbookCollectionBean : materialData) {
                ItemNoteMaterialFolder itemNoteMaterialFolder = new ItemNoteMaterialFolder(requireActivity());
                itemNoteMaterialFolder.setData(textbookCollectionBean);
                mBinding.llLayoutNoteMaterial.addView(itemNoteMaterialFolder);
            }
        }
        // The empty placeholder shows when there is no textbook data at all or the list is empty.
        mBinding.empty.setVisibility(materialData != null && !materialData.isEmpty() ? View.GONE : View.VISIBLE);
        // Sends one directory request per textbook.
        getNoteTeaMaterial(materialData);
    }

    @Override
    public void getCloudBookFailure(String code) {
        // A null code fails silently; any other code is shown in a toast.
        if (code == null) return;
        ToastUtil.showToast("Server Data Error:" + code);
    }

    @Override
    public void getCodeCreatBookSuccess() {
        //设备没有连接时
        if (!MyApplication.getInstance().isDeviceConnected()) {
            showPenDialog();
        }
    }

    /**
     * 获取教辅料目录
     */
    private void getNoteTeaMaterial(List<CloudBookBean.TextbookCollectionBean> mList) {
        // This parameter hides the field mList. Here it is the textbook list, not the section
        // rows.
        if (mList != null && mList.size() > 0) {
            for (CloudBookBean.TextbookCollectionBean bookCollectionBean : mList) {
                mPresenter.getNoteTeaMaterial(bookCollectionBean.getBookId());
            }
        }
    }

    @Override
    public void getNoteTeaMaterialSuccess(
            NoteTeaMaterialBean noteTeaMaterialBean, String bookId) {
        // The directory is attached to every textbook whose id matches, and then all folder views
        // are rebuilt. With N textbooks, N responses each rebuild all N folders.
        if (materialData == null) return;
        for (CloudBookBean.TextbookCollectionBean textbookCollectionBean : materialData) {
            if (TextUtils.equals(textbookCollectionBean.getBookId(), bookId)) {
                textbookCollectionBean.setData(noteTeaMaterialBean.getData());
            }
        }

        if (mBinding.llLayoutNoteMaterial.getChildCount() > 0) {
            mBinding.llLayoutNoteMaterial.removeAllViews();
        }
        for (CloudBookBean.TextbookCollectionBean textbookCollectionBean : materialData) {
            ItemNoteMaterialFolder itemNoteMaterialFolder = new ItemNoteMaterialFolder(requireActivity());
            itemNoteMaterialFolder.setData(textbookCollectionBean);
            mBinding.llLayoutNoteMaterial.addView(itemNoteMaterialFolder);
        }
    }

    @Override
    public void getNoteTeaMaterialFailure(String code) {
        // A null code fails silently; any other code is shown in a toast.
        if (code == null) return;
        ToastUtil.showToast("Server Data Error:" + code);
    }

    @Override
    public void renameBookSuccess(BaseStringBean bean) {
        // A successful rename reloads the cloud list so the new name appears.
        mPresenter.getCloudBookInfo(false);
        hideLoading();
    }

    @Override
    public void renameBookFailure(String errcode) {
        // Loading is hidden before the null check, so a null code still clears the loading state.
        hideLoading();
        if (errcode == null) return;
        ToastUtil.showToast("Server Data Error:" + errcode);
    }

    @Override
    public void sealedBookSuccess(BaseStringBean bean) {
        // A successful archive reloads the cloud list so the new sealed state appears.
        mPresenter.getCloudBookInfo(false);
        hideLoading();
    }

    @Override
    public void sealedBookFailure(String errcode) {
        // Loading is hidden before the null check, so a null code still clears the loading state.
        hideLoading();
        if (errcode == null) return;
        ToastUtil.showToast("Server Data Error:" + errcode);
    }

    @Override
    public void deleteBookSuccess(BaseStringBean bean) {
        // A successful delete reloads the cloud list so the removed book disappears.
        mPresenter.getCloudBookInfo(false);
        hideLoading();
    }

    @Override
    public void deleteBookFailure(String errcode) {
        // Loading is hidden before the null check, so a null code still clears the loading state.
        hideLoading();
        if (errcode == null) return;
        ToastUtil.showToast("Server Data Error:" + errcode);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 获取所有笔记本（不含分组标题和默认封面项）
     */
    public List<CloudBookBean.BookCollectionBean> getNoteBookList() {
        // Returns a new list that skips header rows and placeholder covers. It is empty when mList
        // has not been created yet.
        List<CloudBookBean.BookCollectionBean> list = new ArrayList<>();
        if (mList == null) return list;
        for (SectionNoteBook book : mList) {
            if (book.isHeader) continue;
            if (GlobalNoteBook.DEFAULT_COVER.equals(book.t.getCover())) continue;
            list.add(book.t);
        }
        return list;
    }
}
