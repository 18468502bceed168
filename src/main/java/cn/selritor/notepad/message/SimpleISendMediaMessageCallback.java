/*
 * Adds no-op progress and cancel handlers to the base send callback, so a media sender overrides
 * only the handlers it needs.
 */
package cn.selritor.notepad.message;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Message;

/**
 * 发送媒体消息回调的空实现，按需覆写
 */
public abstract class SimpleISendMediaMessageCallback extends SimpleISendMessageCallback implements IRongCallback.ISendMediaMessageCallback {

    @Override
    public void onProgress(Message message, int progress) {
    }

    @Override
    public void onCanceled(Message message) {
    }
}
