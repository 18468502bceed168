/*
 * Single-method listener that is told the new index as a string.
 */
package cn.selritor.notepad.common;

public interface OnIndexCallback {
    void onIndexChange(String index);
}
