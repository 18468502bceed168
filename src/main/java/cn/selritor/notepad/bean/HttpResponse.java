/*
 * Base reply holding a result, an error message and a page id as strings; msg is stored but has no
 * getter, so it cannot be read through this class.
 */
package cn.selritor.notepad.bean;

public class HttpResponse {
    private String result;
    private String errorMsg;
    private String pageId;
    private String msg;

    public String getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getPageId() {
        return pageId;
    }
}
