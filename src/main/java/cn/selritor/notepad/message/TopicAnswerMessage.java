/*
 * Carries one string payload in a chat message and converts it between the JSON wire format and an
 * Android Parcel. encode nests the payload under the content key, and the byte-array constructor
 * reads it back. The Parcel constructor and writeToParcel move the same single field.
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
 * 学生作答消息，content 为 TopicAnswerMessageBean 的 JSON
 */
@MessageTag(value = "RZ:TopicAnswerMsg", flag = 3)
public class TopicAnswerMessage extends MessageContent {

    /**
     * Holds the payload text as received. This class never parses it.
     */
    private String content;

    public TopicAnswerMessage() {
    }

    public TopicAnswerMessage(byte[] data) {
        if (data == null) return;
        try {
            JSONObject jsonObj = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // A missing key or unparsable bytes leave content null. Parse errors are only logged.
            if (jsonObj.has("content")) setContent(jsonObj.optString("content"));
        } catch (JSONException e) {
            RLog.e("TopicAnswerMessage", e.getMessage());
        }
    }

    public TopicAnswerMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
    }

    public static TopicAnswerMessage obtain(String content) {
        TopicAnswerMessage model = new TopicAnswerMessage();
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
            // Empty or null content is omitted, so encode yields {}. Decoding {} then gives null
            // content, not an empty string.
            if (!TextUtils.isEmpty(getContent())) jsonObj.put("content", getContent());
        } catch (JSONException e) {
            RLog.e("TopicAnswerMessage", e.toString());
        }
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getContent());
    }

    /**
     * Rebuilds instances through the Parcel constructor, which reads back the single field that
     * writeToParcel writes.
     */
    public static final Creator<TopicAnswerMessage> CREATOR = new Creator<TopicAnswerMessage>() {
        @Override
        public TopicAnswerMessage createFromParcel(Parcel source) {
            return new TopicAnswerMessage(source);
        }

        @Override
        public TopicAnswerMessage[] newArray(int size) {
            return new TopicAnswerMessage[size];
        }
    };
}
