/*
 * Mutable page reference carried as extra inside WorkImageMessageBean: book, page and student ids,
 * ip, and an int width and height, each with a getter and a setter. The fields match the
 * same-named ones of WindowDetailBean.DataBean, so values can be copied across one for one.
 */
package cn.selritor.notepad.bean;

/** The note page a work-image message points to. */
public class WorkImageExtraBean {
    private String bookId;
    private String pageId;
    private String studentId;
    private String ip;
    private int width;
    private int height;

    public String getBookId() { return bookId; }
    public void setBookId(String bookId) { this.bookId = bookId; }
    public String getPageId() { return pageId; }
    public void setPageId(String pageId) { this.pageId = pageId; }
    public String getStudentId() { return studentId; }
    public void setStudentId(String studentId) { this.studentId = studentId; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
}
