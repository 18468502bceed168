/*
 * Attached popup that shows the author, date, page progress and read, like and comment counts of
 * one note page. The constructor sends the server request. On success the raw JSON is cached under
 * bookId + pageId, and on failure that cached copy is used instead. parseData fills the views, but
 * if they are not bound yet it holds the data in mPendingData, which onCreate replays after
 * binding. The popup is as wide as the hosting fragment's root view when that view exists.
 */
package cn.selritor.notepad.widget.pop;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.BookInfoBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.widget.CircleImageView;

import com.lxj.xpopup.core.AttachPopupView;

public class NoteInfoWindow extends AttachPopupView {

    private final Fragment mContext;

    public NoteInfoWindow(Fragment context, String bookId, String pageId, String studentId) {
        super(context.requireContext());
        this.mContext = context;
        // The request starts here. parseData writes into views that are only assigned in onCreate,
        // so a response that arrives earlier is kept and shown once the popup is created.
        getBookInfo(studentId, bookId, pageId);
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
    protected int getImplLayoutId() {
        return R.layout.popup_draw_note_info;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ivPopupNoteInfoPortrait = findViewById(R.id.iv_popup_note_info_portrait);
        tvPopupNoteInfoNameOnPortrait = findViewById(R.id.tv_popup_note_info_name_on_portrait);
        tvPopupNoteInfoName = findViewById(R.id.tv_popup_note_info_name);
        tvPopupNoteInfoTime = findViewById(R.id.tv_popup_note_info_time);
        tvPopupNoteInfoTimePageCount = findViewById(R.id.tv_popup_note_info_time_page_count);
        tvPopupNoteInfoReadCount = findViewById(R.id.tv_popup_note_info_read_count);
        tvPopupNoteInfoLikeCount = findViewById(R.id.tv_popup_note_info_like_count);
        tvPopupNoteInfoCommentCount = findViewById(R.id.tv_popup_note_info_comment_count);
        // Data that arrived before the views existed is shown now. The field is cleared first so
        // parseData sees bound views and does not hold the data again.
        if (mPendingData != null) {
            BookInfoBean.DataBean pending = mPendingData;
            mPendingData = null;
            parseData(pending);
        }
    }

    private CircleImageView ivPopupNoteInfoPortrait;                        // 头像 - 网络地址可以空
    private TextView tvPopupNoteInfoNameOnPortrait;                        // 头像内用户名字符串 - 截取后两位
    private TextView tvPopupNoteInfoName;                                    // 右侧用户名字符串
    private TextView tvPopupNoteInfoTime;                                 // 时间
    private TextView tvPopupNoteInfoTimePageCount;       // 页数统计
    private TextView tvPopupNoteInfoReadCount;                        // 阅读数
    private TextView tvPopupNoteInfoLikeCount;                        // 点赞数
    private TextView tvPopupNoteInfoCommentCount;                        // 评论数
    /**
     * Holds a response that arrived before onCreate bound the views; it is null when nothing is
     * waiting.
     */
    private BookInfoBean.DataBean mPendingData;

    /**
     * Takes studentId first and passes the ids on as bookId, pageId, studentId to the
     * four-argument overload, which sends them as bookId, pageId and userId.
     */
    private void getBookInfo(String studentId, String bookId, String pageId) {
        getBookInfo(bookId, pageId, studentId, new IResponseView<BookInfoBean>() {
            @Override
            public void onSuccess(BookInfoBean data) {
                super.onSuccess(data);
                BookInfoBean.DataBean dataBean = data.getData();
                parseData(dataBean);

                // The cache key is bookId followed by pageId, so "12" and "3" give "123". The
                // whole response is stored, not just its data part.
                FileManager.saveBookPage(bookId + pageId, GsonUtil.toJson(data));
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                String bookPage = FileManager.getBookPage(bookId + pageId);
                // The cache is used only when a non-empty string is stored and it parses to a
                // bean; otherwise nothing is filled in.
                if (bookPage != null && bookPage.length() > 0) {
                    BookInfoBean bookInfoBean = GsonUtil.fromJson(bookPage, BookInfoBean.class);
                    if (bookInfoBean != null) {
                        BookInfoBean.DataBean dataBean = bookInfoBean.getData();
                        parseData(dataBean);
                    }
                }
            }
        });
    }

    private void parseData(BookInfoBean.DataBean dataBean) {
        // The portrait view is bound in onCreate along with the others, so null here means the
        // popup has not been created yet.
        if (ivPopupNoteInfoPortrait == null) {
            mPendingData = dataBean;
            return;
        }
        String url = dataBean.getUserIcon();
        String name = dataBean.getUserName();

        // With an icon URL the image replaces the initials. Otherwise a default portrait is drawn
        // with the last two characters of the name on top, so "Alice" gives "ce" and "Li" stays
        // "Li".
        if (url != null && url.length() > 0) {
            ImageLoader.loadImage(mContext.requireContext(), url, ivPopupNoteInfoPortrait);
            tvPopupNoteInfoNameOnPortrait.setVisibility(GONE);
        } else {
            ImageLoader.loadImage(mContext.requireContext(), R.drawable.bg_default_portrait, ivPopupNoteInfoPortrait);
            tvPopupNoteInfoNameOnPortrait.setVisibility(VISIBLE);
            String realName;
            if (name.length() <= 2) {
                realName = name;
            } else {
                realName = name.substring(name.length() - 2);
            }
            tvPopupNoteInfoNameOnPortrait.setText(realName);
        }

        tvPopupNoteInfoName.setText(name);
        tvPopupNoteInfoTime.setText(dataBean.getCreateDate());
        // Shown as the exercise page over the total, so 3 and 10 give "3/10".
        tvPopupNoteInfoTimePageCount.setText(dataBean.getExercisePage() + "/" + dataBean.getPageTotal());
        // The empty-string prefix makes each count a String before setText.
        tvPopupNoteInfoReadCount.setText("" + dataBean.getReadNum());
        tvPopupNoteInfoLikeCount.setText("" + dataBean.getLikesNum());
        tvPopupNoteInfoCommentCount.setText("" + dataBean.getCommentsNum());
    }

    private void getBookInfo(String bookId, String pageId, String studentId, IResponseView iResponse) {
        // Sends a JSON POST to the note-info endpoint on the app API host and parses the reply
        // into BookInfoBean before calling iResponse.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_NOTE_INFO)           // 笔记信息
                .setMethod(RequestMethod.POST_JSON)            // 请求方式
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)   // host
                .addParams("userId", studentId)           // 学生id
                .addParams("bookId", bookId)                   // 您要查看的书籍的 id
                .addParams("pageId", pageId)                   // 您要查看的页面 id
                .setOnResponseClass(BookInfoBean.class)    // 实体类
                .setOnResponse(iResponse)                      // 回调
                .request();
    }
}
