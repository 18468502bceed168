/*
 * Has no fields. The incoming bytes are ignored, encode always emits an empty JSON object, and the
 * Parcel form writes and reads nothing, so every instance is alike.
 */
package cn.selritor.notepad.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * 气泡数变化通知：只作信号，收到后重新拉取气泡数；不存储、不计未读
 */
@MessageTag(value = "RZ:RZBubbleCount", flag = MessageTag.NONE)
public class BubbleCountsMessage extends MessageContent {

    public BubbleCountsMessage() {
    }

    public BubbleCountsMessage(byte[] data) {
    }

    @Override
    public byte[] encode() {
        // {} keeps the payload valid JSON even though nothing is carried.
        return "{}".getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * createFromParcel reads nothing, matching the empty writeToParcel.
     */
    public static final Creator<BubbleCountsMessage> CREATOR = new Creator<BubbleCountsMessage>() {
        @Override
        public BubbleCountsMessage createFromParcel(Parcel source) {
            return new BubbleCountsMessage();
        }

        @Override
        public BubbleCountsMessage[] newArray(int size) {
            return new BubbleCountsMessage[size];
        }
    };
}
