/*
 * Single-method listener that receives one integer type value.
 */
package cn.selritor.notepad.common;

public interface OnSimpleTypeCallback {
    void onResult(int type);
}
