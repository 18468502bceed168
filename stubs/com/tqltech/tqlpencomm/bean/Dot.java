// Stand-in for the TQL smart-pen SDK (a device, not served): only the members this app calls.
package com.tqltech.tqlpencomm.bean;

/** One pen sample: code-paper position (integer part and hundredths), pressure and page. */
public class Dot {
    public enum DotType { PEN_DOWN, PEN_MOVE, PEN_UP }

    public int Counter, SectionID, OwnerID, BookID, PageID;
    public long timelong;
    public int x, y, fx, fy, force, angle, color;
    public DotType type;

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return "Dot{" + BookID + "." + PageID + " " + type + " " + x + "." + fx + "," + y + "." + fy + " f=" + force + "}";
    }
}
