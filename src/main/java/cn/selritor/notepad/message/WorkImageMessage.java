/*
 * Defines a RongCloud message, tagged "RZ:WorkImageMsg", whose payload is one string of JSON for
 * WorkImageMessageProvider to parse. encode writes that string as {"content": ...} in UTF-8 and
 * omits it when empty. The byte[] constructor reads it back and logs each failure through HLog.
 * writeToParcel and the Parcel constructor carry content alone. Accessors are also provided for
 * the inherited extra field, but neither the JSON path nor the Parcel path transfers extra.
 */
package cn.selritor.notepad.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.selritor.notepad.util.HLog;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作品消息
 * 图片
 */
@MessageTag(value = "RZ:WorkImageMsg", flag = 3)
public class WorkImageMessage extends MessageContent {

    private String content;

    public WorkImageMessage() {
    }

    public static WorkImageMessage obtain(String content) {
        WorkImageMessage imgTag = new WorkImageMessage();
        imgTag.setContent(content);
        return imgTag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    /**
     * A null extra is reported as "", so callers never receive null from this getter.
     */
    public String getExtra() {
        return this.extra == null ? "" : this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Only content is encoded; extra is not written to the JSON.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(this.getContent())) {
                jsonObj.put("content", this.getContent());
            }
        } catch (JSONException e) {
            RLog.e("TextMessage", "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("TextMessage", "UnsupportedEncodingException ", e);
            // Unlike the JSON error above, an encoding failure gives the caller null instead of
            // bytes.
            return null;
        }
    }

    /**
     * Null data, a null string or bad JSON are each logged, and the message is left with null
     * content instead of an exception.
     */
    public WorkImageMessage(byte[] data) {
        if (data == null) {
            HLog.e("data is null");
        } else {
            String jsonStr = null;

            try {
                jsonStr = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (jsonStr == null) {
                HLog.e("jsonStr is null");
            } else {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // has() keeps an absent key as null instead of the "" that optString would
                    // return.
                    if (jsonObj.has("content")) {
                        this.setContent(jsonObj.optString("content"));
                    }
                } catch (JSONException e) {
                    HLog.e("Calendar JSONException:" + e.getMessage());
                }

            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Exactly one string is written, matching the single readFromParcel in the Parcel
        // constructor.
        ParcelUtils.writeToParcel(dest, this.getContent());
    }

    public WorkImageMessage(Parcel in) {
        this.setContent(ParcelUtils.readFromParcel(in));
    }

    public static final Parcelable.Creator<WorkImageMessage> CREATOR = new Parcelable.Creator<WorkImageMessage>() {
        @Override
        public WorkImageMessage createFromParcel(Parcel source) {
            return new WorkImageMessage(source);
        }

        @Override
        public WorkImageMessage[] newArray(int size) {
            return new WorkImageMessage[size];
        }
    };
}
