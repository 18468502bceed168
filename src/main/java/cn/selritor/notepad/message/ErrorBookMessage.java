/*
 * Carries two strings in two forms: its own content, and extra, which it inherits from
 * MessageContent. Both go over the wire as a JSON object and through a Parcel in the same order.
 * The provider reads extra through getExtra to decide which page a tap opens.
 */
package cn.selritor.notepad.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错题本机器人消息；extra 为错题试卷 id
 */
@MessageTag(value = "RZ:ErrorBookMsg", flag = 3)
public class ErrorBookMessage extends MessageContent {

    private String content;

    public ErrorBookMessage() {
    }

    public ErrorBookMessage(byte[] data) {
        // Null data leaves both fields null.
        if (data == null) return;
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // Absent keys leave their fields null. Malformed JSON fails before either field is
            // set, so both stay null and the error is logged.
            if (json.has("content")) content = json.optString("content");
            if (json.has("extra")) extra = json.optString("extra");
        } catch (JSONException e) {
            RLog.e("ErrorBookMessage", e.getMessage());
        }
    }

    public ErrorBookMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        // Reads content and then extra, the order writeToParcel writes them. Changing the order on
        // only one side swaps the two values.
        extra = ParcelUtils.readFromParcel(in);
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // Only null is skipped here. Unlike the single-field messages, which also drop empty
            // text, an empty string survives the round trip as empty.
            if (content != null) json.put("content", content);
            if (extra != null) json.put("extra", extra);
        } catch (JSONException e) {
            RLog.e("ErrorBookMessage", e.toString());
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public static final Creator<ErrorBookMessage> CREATOR = new Creator<ErrorBookMessage>() {
        @Override
        public ErrorBookMessage createFromParcel(Parcel source) {
            return new ErrorBookMessage(source);
        }

        @Override
        public ErrorBookMessage[] newArray(int size) {
            return new ErrorBookMessage[size];
        }
    };
}
