/*
 * Gives each send-callback method a default: attach and success do nothing, and errors are logged
 * with their code. Because the class is abstract, callers use it through a subclass.
 */
package cn.selritor.notepad.message;

import cn.selritor.notepad.util.HLog;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * 发送消息回调的空实现，按需覆写
 */
public abstract class SimpleISendMessageCallback implements IRongCallback.ISendMessageCallback {

    @Override
    public void onAttached(Message message) {
    }

    @Override
    public void onSuccess(Message message) {
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        // A subclass that overrides onError loses this log unless it calls super.
        HLog.e("send message failed: " + errorCode);
    }
}
