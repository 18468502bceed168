/*
 * Reports a pull outcome: true after a full release, false when no more data.
 */
package cn.selritor.notepad.widget.refresh;

/**
 * 类描述:
 * 刷新结果
 */
public interface OnResultCallback {
    void onResult(boolean release);
}
