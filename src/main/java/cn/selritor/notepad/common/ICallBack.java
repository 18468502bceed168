/*
 * Reports an outcome with no payload; the paper upload reports through it.
 */
package cn.selritor.notepad.common;

public interface ICallBack {
    void onSuccess();

    void onFail();
}
