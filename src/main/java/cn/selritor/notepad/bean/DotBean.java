/*
 * Mutable point record with public fields for coordinates, type, force, color, page ids and an
 * upload value.
 */
package cn.selritor.notepad.bean;

public class DotBean {
    public int x, y, type, alpha, fx, fy, force,upload;
    public int bookId, pageId;
    public String color, pageIdStr;
}
