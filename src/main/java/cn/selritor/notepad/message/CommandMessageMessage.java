/*
 * Holds one string field, content, and moves it in two forms: as a JSON object with a "content"
 * key over the wire, and through a Parcel between components. The byte[] constructor reverses
 * encode. The Parcel constructor reverses writeToParcel, and CREATOR calls that constructor.
 */
package cn.selritor.notepad.message;

import android.os.Parcel;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 命令通知，content 为 MessageNTFBean 的 JSON；不存储、不计未读
 */
@MessageTag(value = "RZ:CommandMessageNtf", flag = MessageTag.NONE)
public class CommandMessageMessage extends MessageContent {

    private String content;

    public CommandMessageMessage() {
    }

    public CommandMessageMessage(byte[] data) {
        // Null data leaves content null instead of throwing.
        if (data == null) return;
        try {
            JSONObject jsonObj = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // A missing key keeps content null. A malformed payload is logged and also leaves
            // content null.
            if (jsonObj.has("content")) setContent(jsonObj.optString("content"));
        } catch (JSONException e) {
            RLog.e("CommandMessageMessage", e.getMessage());
        }
    }

    public CommandMessageMessage(Parcel in) {
        // Reads back the single value that writeToParcel writes.
        setContent(ParcelUtils.readFromParcel(in));
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Empty or null content is left out, so encode gives "{}" and decoding it restores
            // null rather than an empty string.
            if (!TextUtils.isEmpty(getContent())) jsonObj.put("content", getContent());
        } catch (JSONException e) {
            RLog.e("CommandMessageMessage", e.toString());
        }
        // The bytes are always UTF-8, matching the charset the byte[] constructor decodes with.
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getContent());
    }

    public static final Creator<CommandMessageMessage> CREATOR = new Creator<CommandMessageMessage>() {
        @Override
        public CommandMessageMessage createFromParcel(Parcel source) {
            return new CommandMessageMessage(source);
        }

        @Override
        public CommandMessageMessage[] newArray(int size) {
            return new CommandMessageMessage[size];
        }
    };
}
