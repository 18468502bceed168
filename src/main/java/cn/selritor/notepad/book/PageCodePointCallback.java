package cn.selritor.notepad.book;

import cn.selritor.notepad.bean.BookPointDrawDotBean;

import java.util.ArrayList;

/**
 * Result of loading a page's point codes from the server.
 */
public interface PageCodePointCallback {
    void success(ArrayList<BookPointDrawDotBean.DataBean> beans);

    void error();
}
