/*
 * Listener for a create event and a destroy event, neither with arguments.
 */
package cn.selritor.notepad.common;

public interface OnLifecycleCallback {
    void onCreate();

    void onDestroy();
}
