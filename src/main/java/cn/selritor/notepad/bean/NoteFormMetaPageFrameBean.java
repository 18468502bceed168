/*
 * Describes one rectangular frame on a form page: its type and value, its upper-left corner, its
 * width and height, and two month fields giving the day count and the weekday of the 1st. Gson's
 * @SerializedName binds the JSON keys left_up_x and left_up_y to the camel-case corner fields, and
 * other fields bind by their own names. String getters turn null into an empty string, so callers
 * can compare type and value without null checks. Absent int fields stay 0.
 */
package cn.selritor.notepad.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NoteFormMetaPageFrameBean implements Serializable {

    // 月份天数
    private int monthDays;
    // 月份1号是周几
    private int firstDay;
    private String type;
    // 实体值
    private String value;
    /**
     * Parsing depends on this annotation and not on the Java field name, so the field can be
     * renamed but the key string must match the JSON.
     */
    @SerializedName("left_up_x")
    private int leftUpX;
    @SerializedName("left_up_y")
    private int leftUpY;
    private int width;
    private int height;

    public int getFirstDay() {
        return firstDay;
    }

    public int getHeight() {
        return height;
    }

    public int getLeftUpX() {
        return leftUpX;
    }

    public int getLeftUpY() {
        return leftUpY;
    }

    public int getMonthDays() {
        return monthDays;
    }

    public String getType() {
        // Returning "" for null lets callers call equals or switch on the type safely when the
        // JSON omitted it.
        return type == null ? "" : type;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public int getWidth() {
        return width;
    }

    public void setFirstDay(int firstDay) {
        this.firstDay = firstDay;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLeftUpX(int leftUpX) {
        this.leftUpX = leftUpX;
    }

    public void setLeftUpY(int leftUpY) {
        this.leftUpY = leftUpY;
    }

    public void setMonthDays(int monthDays) {
        this.monthDays = monthDays;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
