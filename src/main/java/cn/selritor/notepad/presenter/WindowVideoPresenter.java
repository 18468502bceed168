package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BookPointDrawDotBean;
import cn.selritor.notepad.model.WindowVideoModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.room.BookLibrary;
import cn.selritor.notepad.room.DrawDot;
import cn.selritor.notepad.room.MyBook;
import cn.selritor.notepad.view.WindowVideoView;

import java.util.ArrayList;

public class WindowVideoPresenter extends BasePresenter<WindowVideoView, WindowVideoModel> {
    public WindowVideoPresenter(WindowVideoView mView) {
        super(mView);
    }

    @Override
    public WindowVideoModel getModel() {
        return new WindowVideoModel();
    }

    /**
     * Loads the strokes of one page. The dot grid comes from the local book library when the book
     * is on this device, otherwise the default grid 12 is used.
     */
    public void getBookPointCode(String pageId, String bookId, String studentId) {
        if (mView == null) return;
        mView.getBookPointCountSize(countSize(bookId));
        getBookPointCode(pageId, bookId, studentId, 1);
    }

    static int countSize(String bookId) {
        int countSize = 12;
        MyBook book = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId);
        if (book != null) {
            BookLibrary library = AppDatabase.getInstance().bookLibraryDao().getById(book.exerciseId);
            if (library != null && library.countSize == 16) countSize = 16;
        }
        return countSize;
    }

    /**
     * orders is the 1-based batch number. Each non-empty batch goes to the view; the first empty one
     * ends the load (an empty first batch is reported so the view can say there are no strokes).
     */
    private void getBookPointCode(String pageId, String bookId, String studentId, int orders) {
        mModel.getBookPointCode(pageId, bookId, studentId, String.valueOf(orders), new IResponseView<BookPointDrawDotBean>() {
            @Override
            public void onSuccess(BookPointDrawDotBean bean) {
                if (mView == null) return;
                ArrayList<DrawDot> dots = new ArrayList<>();
                if (bean.getData() != null) {
                    for (BookPointDrawDotBean.DataBean item : bean.getData()) {
                        if (item.getText() != null) dots.addAll(item.getText());
                    }
                }
                if (!dots.isEmpty() || orders == 1) {
                    mView.getBookPointCodeSuccess(dots);
                }
                if (dots.isEmpty()) {
                    mView.getBookPointFinished();
                } else {
                    getBookPointCode(pageId, bookId, studentId, orders + 1);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getBookPointCodeFailure(errorMsg);
                }
            }
        });
    }
}
