package cn.selritor.notepad.common;

/** result is the raw reply, or null when nothing was sent */
public interface IResultCallBack {
    void onSuccess(String result);
}
