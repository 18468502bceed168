/*
 * Wraps one content string as a RongIM message. obtain builds one for sending. encode and the
 * byte-array constructor move the string as UTF-8 JSON under the key content, and the Parcel
 * constructor and writeToParcel carry it through a Parcel.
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
 * 日程消息，content 为 CalendarMessageBean 的 JSON
 */
@MessageTag(value = "RZ:CalendarMsg", flag = 3)
public class CalendarMessage extends MessageContent {

    private String content;

    public CalendarMessage() {
    }

    /**
     * Null data, a missing key or malformed JSON leaves content null; errors are only logged.
     */
    public CalendarMessage(byte[] data) {
        if (data == null) return;
        try {
            JSONObject jsonObj = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (jsonObj.has("content")) setContent(jsonObj.optString("content"));
        } catch (JSONException e) {
            RLog.e("CalendarMessage", e.getMessage());
        }
    }

    /**
     * Reads the single string written by writeToParcel.
     */
    public CalendarMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
    }

    public static CalendarMessage obtain(String content) {
        CalendarMessage model = new CalendarMessage();
        model.setContent(content);
        return model;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * TextUtils.isEmpty drops both null and empty content, so an empty content encodes as {} and
     * decodes back as null rather than as an empty string.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getContent())) jsonObj.put("content", getContent());
        } catch (JSONException e) {
            RLog.e("CalendarMessage", e.toString());
        }
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getContent());
    }

    /**
     * Android rebuilds instances from a Parcel through this static CREATOR.
     */
    public static final Creator<CalendarMessage> CREATOR = new Creator<CalendarMessage>() {
        @Override
        public CalendarMessage createFromParcel(Parcel source) {
            return new CalendarMessage(source);
        }

        @Override
        public CalendarMessage[] newArray(int size) {
            return new CalendarMessage[size];
        }
    };
}
