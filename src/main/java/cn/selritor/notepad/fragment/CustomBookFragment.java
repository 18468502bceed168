/*
 * Shows the user's custom note books in an 8-column grid: a full-width header row, a fixed "add"
 * tile, and then one tile for each book the presenter's list call returns. The list loads in
 * initData and reloads whenever a refresh event arrives on the EventBus; initData registers for
 * these events and onDestroy unregisters. Tapping the add tile lets teachers choose between
 * creating a book with a connected pen and scanning, while other users go straight to scanning.
 * Tapping a book downloads its file and opens the editor. Long-pressing a book opens an action
 * sheet, and its rename and delete actions go through the presenter, whose success callbacks
 * update the adapter rows in place.
 */
package cn.selritor.notepad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.ScanActivity;
import cn.selritor.notepad.activity.TableOperateActivity;
import cn.selritor.notepad.activity.TableSelectActivity;
import cn.selritor.notepad.adapter.NoteAdapter;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.bean.CloudBookBean;
import cn.selritor.notepad.bean.CloudCustomBookBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.SectionNoteBook;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.FragmentCustomBookBinding;
import cn.selritor.notepad.global.GlobalNoteBook;
import cn.selritor.notepad.popup.EditNamePopup;
import cn.selritor.notepad.popup.YunjiReNameDialog;
import cn.selritor.notepad.presenter.TablePresenter;
import cn.selritor.notepad.util.DownloadManager;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.TableView;
import cn.selritor.notepad.widget.pop.CreateNoteWayPop;
import cn.selritor.notepad.widget.pop.EmailSendPop;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomBookFragment extends BaseFragment<TablePresenter, FragmentCustomBookBinding> implements TableView {
    private NoteAdapter mAdapter;
    /**
     * Backing list for the adapter, passed to it in initData and again in querySuccess; click
     * listeners use the adapter position as an index into it, so its order must match the rows
     * shown.
     */
    private final List<SectionNoteBook> mList = new ArrayList<>();

    /**
     * The arguments bundle is empty; nothing is read back from it.
     */
    public static CustomBookFragment getInstance() {
        Bundle bundle = new Bundle();
        CustomBookFragment fragment = new CustomBookFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFailure(String msg) {
        // Also ends the loading indicator shown before a rename or delete request, so a failed
        // request does not leave it on screen.
        hideLoading();
        ToastUtil.showToast(msg);
    }

    /**
     * 收到刷新事件后重新加载自制笔记列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveCustomBookMsg(EventBean event) {
        // Events with any other code are ignored; a matching event re-runs the same list request
        // as the first load.
        if (event != null && event.getCode() == EventBean.CODE_REFRESH_CUSTOM_BOOK_LIST) {
            mPresenter.list();
        }
    }

    @Override
    protected TablePresenter createPresenter() {
        return new TablePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        // Position 0 is the header row and position 1 is the add tile, which is only a book bean
        // whose cover is GlobalNoteBook.DEFAULT_COVER; the click handlers recognise that tile by
        // its cover alone.
        mList.add(new SectionNoteBook(true, "添加记录"));
        CloudBookBean.BookCollectionBean defaultCustomBook = new CloudBookBean.BookCollectionBean();
        defaultCustomBook.setCover(GlobalNoteBook.DEFAULT_COVER);
        mList.add(new SectionNoteBook(defaultCustomBook));
        mAdapter = new NoteAdapter(requireContext(), mList);
        // With 8 spans, headers take the whole row and each book takes one span, so each row holds
        // up to 8 tiles.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 8);
        mBinding.rvNote.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, position 0 (the header) gets 8 spans and position 1 (the add tile)
                // gets 1.
                return mAdapter.getData().get(position).isHeader ? layoutManager.getSpanCount() : 1;
            }
        });
        mBinding.rvNote.setAdapter(mAdapter);

        // The result arrives in querySuccess, or in onFailure on error.
        mPresenter.list();
    }

    @Override
    public void querySuccess(ArrayList<CloudCustomBookBean.DataBean> mDataList) {
        // Rebuilds the list from scratch and re-adds the header and add tile first, so they stay
        // at positions 0 and 1 ahead of the server books on every refresh.
        mList.clear();
        mAdapter.setNewData(null);
        mList.add(new SectionNoteBook(true, "添加记录"));
        CloudBookBean.BookCollectionBean defaultCustomBook = new CloudBookBean.BookCollectionBean();
        defaultCustomBook.setCover(GlobalNoteBook.DEFAULT_COVER);
        mList.add(new SectionNoteBook(defaultCustomBook));
        for (CloudCustomBookBean.DataBean bookBean : mDataList) {
            // Field mapping: exerciseCover becomes the cover, isTmatrix the status, pdfOld the
            // file that gotoEdit downloads, and pdfNew the url offered by the download action.
            CloudBookBean.BookCollectionBean bookCollectionBean = new CloudBookBean.BookCollectionBean();
            bookCollectionBean.setBookId(bookBean.getId());
            bookCollectionBean.setBookName(bookBean.getBookName());
            bookCollectionBean.setCover(bookBean.getExerciseCover());
            bookCollectionBean.setStatus(bookBean.getIsTmatrix());
            bookCollectionBean.setFile(bookBean.getPdfOld());
            bookCollectionBean.setUrl(bookBean.getPdfNew());
            mList.add(new SectionNoteBook(bookCollectionBean));
        }
        mAdapter.setNewData(mList);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleNote.setOnClickListener(this::finish);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position comes from the adapter and indexes mList directly, which relies on both
            // holding the same rows.
            CloudBookBean.BookCollectionBean bookBean = mList.get(position).t;
            String cover = bookBean.getCover();
            // A book whose cover equals DEFAULT_COVER takes this branch instead of opening the
            // editor.
            if (GlobalNoteBook.DEFAULT_COVER.equals(cover)) {
                if (UserManager.isTeacher()) {
                    new XPopup.Builder(mContext)
                            .hasNavigationBar(false)
                            .isViewMode(true)
                            .asCustom(new CreateNoteWayPop(mContext, new CreateNoteWayPop.OnItemSelectCallback() {
                                @Override
                                public void custom(CreateNoteWayPop pop) {
                                    // Creating from the pen needs a connected device; otherwise a
                                    // notice is shown whose confirm button also closes the
                                    // creation popup.
                                    if (!MyApplication.getInstance().isDeviceConnected()) {
                                        new XPopup.Builder(mContext)
                                                .hasNavigationBar(false)
                                                .isViewMode(true)
                                                .popupWidth(getResources().getDimensionPixelSize(R.dimen.sw_320dp))
                                                .asConfirm("提示", "需要连接您的智能点阵笔", null, "确定", pop::dismiss, null, true)
                                                .show();
                                        return;
                                    }
                                    startActivity(new Intent(mContext, TableSelectActivity.class));
                                    pop.dismiss();
                                }

                                @Override
                                public void scan() {
                                    // Uses the same request code as the non-teacher path.
                                    ScanActivity.startActivity(getActivity(), 1010);
                                }
                            })).show();
                } else {
                    ScanActivity.startActivity(getActivity(), 1010);
                }
            } else {
                // Any other tile opens the editor with the book's stored file path.
                gotoEdit(String.valueOf(bookBean.getBookId()), bookBean.getFile());
            }
        });
        mAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            CloudBookBean.BookCollectionBean bookBean = mList.get(position).t;
            String cover = bookBean.getCover();
            // Returning false for the add tile leaves the long press unhandled, so no action sheet
            // appears.
            if (GlobalNoteBook.DEFAULT_COVER.equals(cover)) return false;

            new XPopup.Builder(mContext).popupAnimation(PopupAnimation.TranslateFromBottom)
                    .atView(mBinding.attach)
                    .hasNavigationBar(false)
                    .asCustom(new YunjiReNameDialog(this, bookBean.getIsSealed(), 6)
                            .setClickListener(new YunjiReNameDialog.ClickListener() {
                                @Override
                                public void onClickBack() {
                                }

                                @Override
                                public void onClickRename() {
                                    new XPopup.Builder(mContext)
                                            .hasNavigationBar(false)
                                            .isViewMode(true)
                                            .asCustom(new EditNamePopup(mContext, bookBean.getBookName())
                                                    .setTitle("重命名")
                                                    .setEditNameListener(name -> {
                                                        // An empty name is dropped without any request;
                                                        // otherwise the result comes back through
                                                        // renameSuccess or onFailure.
                                                        if (TextUtils.isEmpty(name)) return;
                                                        showLoading();
                                                        mPresenter.rename(String.valueOf(bookBean.getBookId()), name);
                                                    })).show();
                                }

                                @Override
                                public void onClickDownload() {
                                    // The url holds the server's pdfNew value; when it is empty,
                                    // only a hint toast is shown.
                                    String url = bookBean.getUrl();
                                    if (TextUtils.isEmpty(url)) {
                                        ToastUtil.showToast(R.string.table_book_download_hint);
                                        return;
                                    }
                                    new XPopup.Builder(requireActivity())
                                            .hasNavigationBar(false)
                                            .isViewMode(true)
                                            .asCustom(new EmailSendPop(requireActivity(), url, getString(R.string.table_book_download), 2))
                                            .show();
                                }

                                @Override
                                public void onClickEdit() {
                                    gotoEdit(String.valueOf(bookBean.getBookId()), bookBean.getFile());
                                }

                                @Override
                                public void onClickDelete() {
                                    new XPopup.Builder(mContext)
                                            .hasNavigationBar(false)
                                            .isViewMode(true)
                                            .popupWidth(getResources().getDimensionPixelSize(R.dimen.sw_320dp))
                                            .asConfirm(getString(R.string.delete), "删除后用户将无法创建个人笔记",
                                                    () -> {
                                                        showLoading();
                                                        // On success, deleteSuccess removes the row; on
                                                        // failure, onFailure hides the loading indicator and
                                                        // shows the message.
                                                        mPresenter.delete(String.valueOf(bookBean.getBookId()));
                                                    }).show();
                                }

                                @Override
                                public void onClickShareNoteBook() {

                                }

                            })).show();
            // Returning true consumes the long press.
            return true;
        });
    }

    /**
     * Downloads the book's file and opens it in TableOperateActivity, saving it under the book id
     * plus the original extension. For example, file "a/b/note.v2.pdf" with bookId 42 gives ext
     * "note.v2.pdf" and a local name of "42.pdf".
     */
    private void gotoEdit(String bookId, String file) {
        String ext = file.substring(file.lastIndexOf("/") + 1);
        // Both caches are cleared before each download, so the editor does not start with PDF info
        // or a group left from an earlier book.
        GlobalNoteBook.CACHE_PDF_INFO = null;
        GlobalNoteBook.CACHE_PDF_GROUP = null;
        new DownloadManager(requireActivity()).setDownloadListener(new DownloadManager.OnDownloadListener() {
            @Override
            public void start() {
                CustomBookFragment.this.showLoadingWithHint("正在加载");
            }

            @Override
            public void progress(String progress) {
                // The loading hint is rewritten with each progress string the download manager
                // reports.
                CustomBookFragment.this.updateLoadingHint("正在加载" + progress);
            }

            @Override
            public void success(String dest) {
                CustomBookFragment.this.hideLoading();
                // The editor receives the local path of the downloaded file, not the remote file
                // path.
                TableOperateActivity.startActivity(CustomBookFragment.this.requireActivity(), dest, bookId);
            }

            @Override
            public void error(String msg) {
                CustomBookFragment.this.hideLoading();
                ToastUtil.showToast(msg);
            }
        }).download(file, bookId + ext.substring(ext.lastIndexOf(".")));
    }

    @Override
    public void renameSuccess(String bookId, String name) {
        hideLoading();
        // Linear search that skips header rows and compares ids as strings; only the first match
        // is updated, and the payload 1 asks for a partial rebind of that row.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            SectionNoteBook bookBean = mAdapter.getData().get(i);
            if (!bookBean.isHeader && TextUtils.equals(String.valueOf(bookBean.t.getBookId()), bookId)) {
                bookBean.t.setBookName(name);
                mAdapter.notifyItemChanged(i, 1);
                break;
            }
        }
    }

    @Override
    public void deleteSuccess(String bookId) {
        hideLoading();
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            SectionNoteBook bookBean = mAdapter.getData().get(i);
            if (!bookBean.isHeader && TextUtils.equals(String.valueOf(bookBean.t.getBookId()), bookId)) {
                // Only the first row with the deleted id is removed; the header and the add tile
                // are never matched because of the isHeader and id checks.
                mAdapter.remove(i);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {

    }

}
