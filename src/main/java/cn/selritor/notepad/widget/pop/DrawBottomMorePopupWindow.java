/*
 * Attached "more" menu for a note drawing, as wide as the hosting fragment. onCreate sends every
 * action icon to one click handler and shows either the send row or the shared row, depending on
 * showSend. Each click closes the popup and then notifies the ClickListener. The send icon is the
 * exception: it opens LastContactActivity directly.
 */
package cn.selritor.notepad.widget.pop;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.LastContactActivity;

import com.lxj.xpopup.core.AttachPopupView;

public class DrawBottomMorePopupWindow extends AttachPopupView implements View.OnClickListener {

    private final Fragment mContext;

    public interface ClickListener {
        void onClickNoteInfo();

        void onClickReplay();

        void onClickDelete();

        void onClickSend();
    }

    private ClickListener mListener;

    private final String bookId;// 主题id
    private String pageId;// 笔记id

    private boolean showSend;

    /**
     * showSend decides which of the two rows is visible and is fixed at construction.
     */
    public DrawBottomMorePopupWindow(Fragment context, String pageId, String bookId, boolean showSend) {
        super(context.requireContext());
        this.mContext = context;
        this.bookId = bookId;
        this.pageId = pageId;
        this.showSend = showSend;
    }

    @Override
    protected int getPopupWidth() {
        if (mContext.getView() != null) {
            return mContext.getView().getWidth();
        } else {
            return super.getPopupWidth();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setListener();
        // Only one of the two rows is visible: true shows send and hides shared, false does the
        // reverse.
        findViewById(R.id.cl_popup_draw_bottom_send).setVisibility(showSend ? View.VISIBLE : View.GONE);
        findViewById(R.id.cl_popup_draw_bottom_shared).setVisibility(showSend ? View.GONE : View.VISIBLE);
    }

    private void setListener() {
        findViewById(R.id.iv_popup_more_shared_pic).setOnClickListener(this);// 分享图片
        findViewById(R.id.iv_popup_more_delete).setOnClickListener(this);// 删除
        findViewById(R.id.tv_popup_more_node_info).setOnClickListener(this);// 笔记信息
        findViewById(R.id.tv_popup_more_replay).setOnClickListener(this);// 回放

        findViewById(R.id.iv_popup_more_shared1).setOnClickListener(this);// 分享图片
        findViewById(R.id.iv_popup_more_send).setOnClickListener(this);// 发送
    }

    @Override
    public void onClick(View v) {
        // With no listener set every click is ignored, including the send icon, which does not use
        // the listener.
        if (mListener == null) return;
        switch (v.getId()) {
            // Both share icons, one in each row, report onClickSend.
            case R.id.iv_popup_more_shared_pic:
            case R.id.iv_popup_more_shared1:
                // Each branch asks for dismiss before it runs its callback.
                dismiss();
                mListener.onClickSend();
                break;
            case R.id.tv_popup_more_node_info:
                dismiss();
                mListener.onClickNoteInfo();
                break;
            case R.id.tv_popup_more_replay:
                dismiss();
                mListener.onClickReplay();
                break;
            case R.id.iv_popup_more_delete:
                dismiss();
                mListener.onClickDelete();
                break;
            case R.id.iv_popup_more_send:
                dismiss();
                // The fragment must still be attached, because requireActivity throws
                // IllegalStateException otherwise.
                LastContactActivity.startActivity(
                        mContext.requireActivity()
                );
                break;
        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public DrawBottomMorePopupWindow setClickListener(ClickListener listener) {
        mListener = listener;
        return this;
    }

    public DrawBottomMorePopupWindow showSend() {
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_draw_bottom_more;
    }
}
