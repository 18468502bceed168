/*
 * Holds one book id and a list of page ids; it has only setters, so nothing in this class reads
 * the values back.
 */
package cn.selritor.notepad.bean;

import java.util.List;

public class DeletePageBean {

    /**
     * pageid : ["pageid1"]
     * bookid : bookid123
     */

    private String bookId;
    private List<String> pageId;

    public void setPageId(List<String> pageId) {
        this.pageId = pageId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
