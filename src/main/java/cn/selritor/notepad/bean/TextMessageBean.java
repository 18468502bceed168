/*
 * Read-only holder of a content string and a message string, each read as "" when null.
 */
package cn.selritor.notepad.bean;

public class TextMessageBean {

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    private String content;
    private String message;
}
