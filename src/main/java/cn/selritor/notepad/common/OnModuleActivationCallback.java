/*
 * Reports one result made of a position plus type and code strings.
 */
package cn.selritor.notepad.common;

public interface OnModuleActivationCallback {
    void onResult(int position, String type, String code);
}
