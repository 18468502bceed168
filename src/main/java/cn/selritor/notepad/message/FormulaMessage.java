/*
 * Holds one string, content, and moves it in two forms: as a JSON object with a "content" key over
 * the wire, and through a Parcel. obtain builds a filled instance for sending, and the byte[]
 * constructor decodes a received payload. encode and writeToParcel produce the two forms that the
 * byte[] and Parcel constructors read back.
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
 * 公式消息，content 为 LaTeX 文本
 */
@MessageTag(value = "RZ:FormulaMsg", flag = 3)
public class FormulaMessage extends MessageContent {

    private String content;

    public FormulaMessage() {
    }

    public FormulaMessage(byte[] data) {
        // Null data leaves content null instead of throwing.
        if (data == null) return;
        try {
            JSONObject jsonObj = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // A missing key or malformed JSON leaves content null; only the JSON error is logged.
            if (jsonObj.has("content")) setContent(jsonObj.optString("content"));
        } catch (JSONException e) {
            RLog.e("FormulaMessage", e.getMessage());
        }
    }

    public FormulaMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
    }

    /**
     * A factory pairing the no-argument constructor with setContent, so a sender needs one call.
     */
    public static FormulaMessage obtain(String content) {
        FormulaMessage model = new FormulaMessage();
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
            // Empty content is dropped, so an empty formula encodes as "{}" and decodes back as
            // null. The provider treats null and empty text the same way.
            if (!TextUtils.isEmpty(getContent())) jsonObj.put("content", getContent());
        } catch (JSONException e) {
            RLog.e("FormulaMessage", e.toString());
        }
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads this single value back.
        ParcelUtils.writeToParcel(dest, getContent());
    }

    public static final Creator<FormulaMessage> CREATOR = new Creator<FormulaMessage>() {
        @Override
        public FormulaMessage createFromParcel(Parcel source) {
            return new FormulaMessage(source);
        }

        @Override
        public FormulaMessage[] newArray(int size) {
            return new FormulaMessage[size];
        }
    };
}
