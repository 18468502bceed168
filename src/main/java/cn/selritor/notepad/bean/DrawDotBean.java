/*
 * Serializable point record with public fields for position, force, color, and book and page ids.
 */
package cn.selritor.notepad.bean;

import java.io.Serializable;

public class DrawDotBean implements Serializable {

    public int x, y, type, alpha, fx, fy, force;
    public int bookId, pageId;
    public String color;
}
