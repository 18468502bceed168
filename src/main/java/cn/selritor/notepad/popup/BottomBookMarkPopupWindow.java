/*
 * Shows an attached bottom panel that loads a book's bookmarks from the app API and lays them out
 * in a grid of six columns. onCreate binds the layout, wires the close button and an initially
 * empty adapter, then sends a request for the given bookId. On success the returned list replaces
 * the adapter data. Tapping an item posts an EventBus event carrying that item's page id and
 * dismisses the panel, so whichever subscriber handles the thumbnail-click code does the
 * navigation. Width follows the host fragment's view; height is a fixed dimension.
 */
package cn.selritor.notepad.popup;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.MarkAdapter;
import cn.selritor.notepad.bean.BookMarkBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.databinding.PopupBottomBookmarkBinding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

import com.lxj.xpopup.core.AttachPopupView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BottomBookMarkPopupWindow extends AttachPopupView implements View.OnClickListener {

    private PopupBottomBookmarkBinding mBinding;
    private ClickListener mListener;
    private String bookId;
    private Fragment mContext;

    public interface ClickListener {


    }

    /**
     * requireContext throws if the fragment is not attached, so build the popup only while it is;
     * the fragment is kept for sizing and for the adapter's context.
     */
    public BottomBookMarkPopupWindow(Fragment context, String bookId) {
        super(context.requireContext());
        this.mContext = context;
        this.bookId = bookId;
    }

    @Override
    protected int getPopupWidth() {
        // getView is null before the fragment creates its view or after it is destroyed; the
        // library's default width is used then.
        if (mContext.getView() != null) {
            return mContext.getView().getWidth();
        }
        return super.getPopupWidth();
    }

    @Override
    protected int getPopupHeight() {

        return getResources().getDimensionPixelSize(R.dimen.sw_280dp);

    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mBinding = PopupBottomBookmarkBinding.bind(getPopupImplView());
        mBinding.ivBottomBookmarkClose.setOnClickListener(view -> dismiss());


        // Starting with an empty list lets the grid render before the request returns.
        MarkAdapter mAdapterMark = new MarkAdapter(mContext.requireContext(), new ArrayList<>());
        mBinding.rvMark.setLayoutManager(new GridLayoutManager(mContext.requireContext(), 6));
        mBinding.rvMark.setAdapter(mAdapterMark);
        mAdapterMark.setOnItemChildClickListener((adapter, view, position) -> {
            // Ignores a position beyond the current list, which could occur if the data was
            // replaced between layout and click.
            if (mAdapterMark.getData().size() > position)
                clickStartDrawActivity(mAdapterMark.getData().get(position).getPageId());
        });

        // The response arrives later; until then the grid stays empty, and a failure leaves it
        // empty because onFailure only defers to the base callback.
        getBookMarkInfo(bookId, new IResponseView<BookMarkBean>() {
            @Override
            public void onSuccess(BookMarkBean dataBeans) {
                super.onSuccess(dataBeans);
                if (dataBeans != null) {
                    mAdapterMark.setNewData(dataBeans.getData());
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
            }
        });
        setListener();
    }


    private void clickStartDrawActivity(String pageId) {
        // The event is posted before dismiss, and EventBus delivers it to subscribers registered
        // for EventBean according to their thread mode.
        EventBean bean = new EventBean(EventBean.CODE_CLICK_THUMBNAIL);
        bean.setPageId(pageId);
        EventBus.getDefault().post(bean);

        dismiss();
    }


    private void setListener() {


    }

    @Override
    public void onClick(View v) {
        if (mListener == null)
            return;
        switch (v.getId()) {
            default:
                break;


        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bottom_bookmark;
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    /**
     * Builds a POST with a JSON body holding bookId against the app API base URL, and asks for the
     * response to be parsed as BookMarkBean before the callback runs.
     */
    private void getBookMarkInfo(String termId, IResponseView iResponseView) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_MARK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", termId)
                .setOnResponseClass(BookMarkBean.class)
                .setOnResponse(iResponseView)
                .request();
    }
}
