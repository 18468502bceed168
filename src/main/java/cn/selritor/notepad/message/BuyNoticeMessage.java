/*
 * A RongIM message content with a title and a body text. It is serialised as UTF-8 JSON for
 * transport and written to a Parcel in title-then-content order. BuyNoticeMessageProvider reads it
 * through the two getters.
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
 * 购买通知，点击查看订单
 */
@MessageTag(value = "RZ:BuyNoticeMsg", flag = 3)
public class BuyNoticeMessage extends MessageContent {

    private String title;
    private String content;

    public BuyNoticeMessage() {
    }

    /**
     * Missing keys and null data leave fields null. Malformed JSON is logged and both fields stay
     * null, so getTitle and getContent can return null.
     */
    public BuyNoticeMessage(byte[] data) {
        if (data == null) return;
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (json.has("title")) title = json.optString("title");
            if (json.has("content")) content = json.optString("content");
        } catch (JSONException e) {
            RLog.e("BuyNoticeMessage", e.getMessage());
        }
    }

    /**
     * Must mirror writeToParcel's order, title first, or the two strings swap.
     */
    public BuyNoticeMessage(Parcel in) {
        title = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        // Only non-null fields are written, so a null title is omitted and comes back null after
        // decoding.
        JSONObject json = new JSONObject();
        try {
            if (title != null) json.put("title", title);
            if (content != null) json.put("content", content);
        } catch (JSONException e) {
            RLog.e("BuyNoticeMessage", e.toString());
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, content);
    }

    public static final Creator<BuyNoticeMessage> CREATOR = new Creator<BuyNoticeMessage>() {
        @Override
        public BuyNoticeMessage createFromParcel(Parcel source) {
            return new BuyNoticeMessage(source);
        }

        @Override
        public BuyNoticeMessage[] newArray(int size) {
            return new BuyNoticeMessage[size];
        }
    };
}
