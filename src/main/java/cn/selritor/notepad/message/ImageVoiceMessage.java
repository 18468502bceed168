/*
 * Carries one string payload in a chat message and converts it between the JSON wire format and an
 * Android Parcel. encode wraps the payload as the single content field, and the byte-array
 * constructor reads it back. writeToParcel and the Parcel constructor move that same one field.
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
 * 书写回复（图片 + 语音）消息，content 为 ImageVoiceMessageBean 的 JSON
 */
@MessageTag(value = "RZ:ImageVoiceMsg", flag = 3)
public class ImageVoiceMessage extends MessageContent {

    /**
     * Holds the payload exactly as received. This class never parses it.
     */
    private String content;

    public ImageVoiceMessage() {
    }

    public ImageVoiceMessage(byte[] data) {
        if (data == null) return;
        try {
            JSONObject jsonObj = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // A missing content key or unparsable bytes both leave content null. A parse error is
            // only logged.
            if (jsonObj.has("content")) setContent(jsonObj.optString("content"));
        } catch (JSONException e) {
            RLog.e("ImageVoiceMessage", e.getMessage());
        }
    }

    public ImageVoiceMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
    }

    public static ImageVoiceMessage obtain(String content) {
        ImageVoiceMessage model = new ImageVoiceMessage();
        model.setContent(content);
        return model;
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
            // Empty or null content is left out, so encode yields {}. Decoding {} then gives a
            // null content, not an empty string.
            if (!TextUtils.isEmpty(getContent())) jsonObj.put("content", getContent());
        } catch (JSONException e) {
            RLog.e("ImageVoiceMessage", e.toString());
        }
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getContent());
    }

    /**
     * Rebuilds instances through the Parcel constructor, which reads the one field that
     * writeToParcel writes.
     */
    public static final Creator<ImageVoiceMessage> CREATOR = new Creator<ImageVoiceMessage>() {
        @Override
        public ImageVoiceMessage createFromParcel(Parcel source) {
            return new ImageVoiceMessage(source);
        }

        @Override
        public ImageVoiceMessage[] newArray(int size) {
            return new ImageVoiceMessage[size];
        }
    };
}
