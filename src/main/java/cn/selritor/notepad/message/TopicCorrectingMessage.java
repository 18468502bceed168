/*
 * Defines a custom RongCloud message, tagged "RZ:TopicCorrectingMsg", whose only payload is one
 * string held in content. For the network and storage, encode writes it as the UTF-8 JSON object
 * {"content": ...}, and the byte[] constructor reads that JSON back. For in-process passing,
 * writeToParcel and the Parcel constructor, reached through CREATOR, move the same string as one
 * parcel value. Senders build instances with obtain, so decode errors only ever surface on the
 * receiving side.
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
 * 纠错消息
 */
@MessageTag(value = "RZ:TopicCorrectingMsg", flag = 3)
public class TopicCorrectingMessage extends MessageContent {

    /**
     * 消息的文本内容.
     */
    private String content;

    /**
     * Decoding never throws: null data, a failed UTF-8 conversion or malformed JSON each leave
     * content null, and the JSON error is only logged.
     */
    public TopicCorrectingMessage(byte[] data) {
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
                    // The has() check keeps a missing key as null, because optString alone would
                    // turn it into an empty string.
                    if (jsonObj.has("content"))
                        setContent(jsonObj.optString("content"));
                } catch (JSONException e) {
                    RLog.e("HYM ---:", e.getMessage());
                }
            }
        }
    }

    public TopicCorrectingMessage() {
    }

    /**
     * 生成消息.
     *
     * @param content 消息的文本内容.
     * @return 消息.
     */
    public static TopicCorrectingMessage obtain(String content) {
        TopicCorrectingMessage model = new TopicCorrectingMessage();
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
        // Only content is written, so the Parcel constructor must read exactly one string back in
        // the same order.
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
            // Null or empty content is left out, so "{}" is sent and the receiver's content stays
            // null rather than "".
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
        // Reached only if the UTF-8 conversion throws; a JSONException above still falls through
        // to returning the bytes.
        return null;
    }

    public TopicCorrectingMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     */
    public static final Creator<TopicCorrectingMessage> CREATOR = new Creator<TopicCorrectingMessage>() {

        @Override
        public TopicCorrectingMessage createFromParcel(Parcel source) {
            return new TopicCorrectingMessage(source);
        }

        @Override
        public TopicCorrectingMessage[] newArray(int size) {
            return new TopicCorrectingMessage[size];
        }
    };
}
