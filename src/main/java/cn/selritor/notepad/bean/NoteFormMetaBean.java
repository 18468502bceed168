/*
 * Holds the metadata of one note form as plain fields with accessors: printing id, QR code, size,
 * notebook id, grid count and a list of NoteFormMetaPageBean pages. Only countSize is normalised
 * when read; every other getter returns its field unchanged.
 */
package cn.selritor.notepad.bean;

import java.util.Arrays;
import java.util.List;

public class NoteFormMetaBean {

    private String printingId;
    private String qrCode; //二维码
    private int width; //宽度
    private int height; //高度
    private String bookId; //笔记本编号
    private int countSize; // 只允许 12 或 16，其他值按 12 处理
    private List<NoteFormMetaPageBean> page;//页

    public String getPrintingId() {
        return printingId;
    }

    public void setPrintingId(String printingId) {
        this.printingId = printingId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public int getWidth() {
        return width;
    }


    public void setWidth(int width) {
        this.width = width;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getCountSize() {
        // No setter for countSize exists in this class, so an unset field keeps its default 0,
        // which reads as 12. A stored 14 also reads as 12, and 16 reads as 16.
        return Arrays.asList(12, 16).contains(countSize) ? countSize : 12;
    }

    public List<NoteFormMetaPageBean> getPage() {
        return page;
    }

    public void setPage(List<NoteFormMetaPageBean> page) {
        this.page = page;
    }
}
