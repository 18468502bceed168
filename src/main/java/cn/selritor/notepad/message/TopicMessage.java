/*
 * Defines a RongCloud message, tagged "RZ:TopicMsg", that carries a single string. The JSON inside
 * that string is parsed by TopicMessageProvider. encode produces UTF-8 JSON with an optional
 * "content" key. The byte[] constructor reverses encode. writeToParcel and the Parcel constructor,
 * reached through CREATOR, move the same one field across a Parcel. obtain is the sender's
 * factory.
 */
package cn.selritor.notepad.message;

import android.os.Parcel;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选题消息
 */
@MessageTag(value = "RZ:TopicMsg", flag = 3)
public class TopicMessage extends MessageContent {

    /**
     * 消息的文本内容.
     */
    private String content;

    /**
     * Decode failures are swallowed: null bytes, a failed UTF-8 conversion or bad JSON all leave
     * content null, and only the JSON error is logged.
     */
    public TopicMessage(byte[] data) {
        super();
        if (data != null) {
            String jsonStr = null;
            try {
                jsonStr = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Without has(), optString would give "" for an absent key; with it, a missing
                    // key keeps content null.
                    if (jsonObj.has("content"))
                        setContent(jsonObj.optString("content"));
                } catch (JSONException e) {
                    RLog.e("HYM ---:", e.getMessage());
                }
            }
        }
    }

    public TopicMessage() {
    }

    /**
     * 生成消息.
     *
     * @param content 消息的文本内容.
     * @return 消息.
     */
    public static TopicMessage obtain(String content) {
        TopicMessage model = new TopicMessage();
        model.setContent(content);
        return model;
    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    public int describeContents() {
        return 0;
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     *
     * @param dest  对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志。
     */
    public void writeToParcel(Parcel dest, int flags) {
        // This write pairs with the single read in the Parcel constructor, so any field added here
        // has to be read there in the same order.
        ParcelUtils.writeToParcel(dest, getContent());
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 将该消息类中的数据编码为 JSON 二进制数组，以存储或传输到网络。
     *
     * @return 二进制数组数据。
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // An empty string is dropped here, so after a round trip "" comes back as null.
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", getContent());
            }
        } catch (JSONException e) {
            RLog.e("HYM --:", e.toString());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // Null is returned only when UTF-8 encoding fails, and that failure is not logged.
        return null;
    }

    public TopicMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     */
    public static final Creator<TopicMessage> CREATOR = new Creator<TopicMessage>() {

        @Override
        public TopicMessage createFromParcel(Parcel source) {
            return new TopicMessage(source);
        }

        @Override
        public TopicMessage[] newArray(int size) {
            return new TopicMessage[size];
        }
    };
}
