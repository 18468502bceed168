/*
 * Shows a menu of notebook actions attached to an anchor, as wide as the hosting fragment's view,
 * and forwards the chosen action to a listener. At creation, the archive flag and a numeric type
 * decide which rows appear and how the archive row is labelled, and the current group id decides
 * whether the share row shows. Every tap on a row wired to this popup closes it, including cancel,
 * which has no listener method.
 */
package cn.selritor.notepad.popup;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.selritor.notepad.R;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.DialogRenameBookBinding;

import com.lxj.xpopup.core.AttachPopupView;

public class YunjiReNameDialog extends AttachPopupView implements View.OnClickListener {

    private boolean archive;
    private DialogRenameBookBinding mBinding;
    private ClickListener mListener;
    private Fragment mContext;
    /**
     * String flag where "1" means already archived; it must be non-null because onCreate calls
     * equals on it.
     */
    private String isArchive;
    /**
     * Layout variant: 5 and 6 change which rows are visible, and any other value keeps the
     * layout's defaults.
     */
    private int type;


    public YunjiReNameDialog(Fragment context, String isArchive, int type) {
        super(context.requireContext());
        mContext = context;
        this.isArchive = isArchive;
        this.type = type;
    }

    /**
     * 设置Popup的宽
     */
    @Override
    protected int getPopupWidth() {
        // Uses the default width when the fragment has no view.
        if (mContext.getView() != null) {
            return mContext.getView().getWidth(); // 获取Fragment视图宽度
        }
        return super.getPopupWidth();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mBinding = DialogRenameBookBinding.bind(getPopupImplView());
        archive = isArchive.equals("1");
        // Archived notebooks get a done label, and their archive row does nothing when tapped.
        mBinding.tvPopupRenameBookBack.setText(archive ? "已归档" : "归档");
        setListener();

    }

    private void setListener() {
        mBinding.tvPopupRenameBookRename.setOnClickListener(this);
        mBinding.tvPopupRenameBookDownload.setOnClickListener(this);
        mBinding.tvPopupRenameBookEdit.setOnClickListener(this);
        mBinding.tvPopupRenameBookBack.setOnClickListener(this);
        mBinding.tvPopupRenameBookDelete.setOnClickListener(this);
        mBinding.tvPopupRenameBookCancel.setOnClickListener(this);
        mBinding.tvPopupRenameBookShare.setOnClickListener(this);

        //分享到共享组，有当前共享组时显示
        if (!TextUtils.isEmpty(UserManager.getCurrentGroupId())) {
            mBinding.tvPopupRenameBookShare.setVisibility(View.VISIBLE);
            mBinding.viewPopupRenameBookDivider.setVisibility(View.VISIBLE);
        }

        // Type 5 hides rename and archive together with their dividers and leaves the other rows
        // as they are.
        if (type == 5) {
            mBinding.divider1.setVisibility(View.GONE);
            mBinding.divider2.setVisibility(View.GONE);
            mBinding.tvPopupRenameBookRename.setVisibility(View.GONE);
            mBinding.tvPopupRenameBookBack.setVisibility(View.GONE);
        }
        // Type 6 reveals download and edit and hides archive and share; because it runs after the
        // group check, it overrides that check's share visibility.
        if (type == 6) {
            mBinding.divider11.setVisibility(View.VISIBLE);
            mBinding.tvPopupRenameBookDownload.setVisibility(View.VISIBLE);
            mBinding.divider111.setVisibility(View.VISIBLE);
            mBinding.tvPopupRenameBookEdit.setVisibility(View.VISIBLE);
            mBinding.divider2.setVisibility(View.GONE);
            mBinding.tvPopupRenameBookBack.setVisibility(View.GONE);
            mBinding.viewPopupRenameBookDivider.setVisibility(View.GONE);
            mBinding.tvPopupRenameBookShare.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Without a listener nothing is forwarded, but the tap still dismisses.
        if (mListener != null) {
            switch (v.getId()) {
                case R.id.tv_popup_rename_book_rename:
                    mListener.onClickRename();
                    break;
                case R.id.tv_popup_rename_book_share:
                    mListener.onClickShareNoteBook();
                    break;
                case R.id.tv_popup_rename_book_back:
                    // Archive is forwarded only when the notebook is not archived yet.
                    if (!archive) mListener.onClickBack();
                    break;
                case R.id.tv_popup_rename_book_edit:
                    mListener.onClickEdit();
                    break;
                case R.id.tv_popup_rename_book_delete:
                    mListener.onClickDelete();
                    break;
                case R.id.tv_popup_rename_book_download:
                    mListener.onClickDownload();
                    break;
            }
        }

        // Cancel has no case above and reaches this dismiss directly.
        dismiss();
    }


    public YunjiReNameDialog setClickListener(ClickListener mListener) {
        this.mListener = mListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_rename_book;
    }

    public interface ClickListener {

        void onClickRename();

        void onClickBack();

        void onClickDownload();

        void onClickEdit();

        void onClickDelete();

        void onClickShareNoteBook();
    }
}
