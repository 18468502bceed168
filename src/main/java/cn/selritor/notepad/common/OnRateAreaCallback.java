/*
 * Either delivers method, mark and desc strings, or reports a cancellation.
 */
package cn.selritor.notepad.common;

public interface OnRateAreaCallback {
    void onResult(String method, String mark, String desc);

    void onCancel();
}
