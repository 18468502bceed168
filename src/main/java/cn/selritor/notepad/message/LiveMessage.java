/*
 * Carries a live-class message with four string fields: id, title, url and start time. The
 * byte-array constructor and encode translate them to and from a JSON object that uses the same
 * key names. The Parcel constructor and writeToParcel copy them in a fixed order. There are
 * getters but no setters or factory, so an instance gets its values only from these two decoding
 * paths.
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
 * 直播课消息，点击进入 LiveActivity
 */
@MessageTag(value = "RZ:LiveMsg", flag = 3)
public class LiveMessage extends MessageContent {

    private String id;
    private String title;
    private String url;
    private String startTime;

    public LiveMessage() {
    }

    public LiveMessage(byte[] data) {
        if (data == null) return;
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // Each key is read only when it is present, so an absent key leaves its field null.
            // Unparsable bytes throw before any field is set, so all four fields stay null and the
            // error is logged.
            if (json.has("id")) id = json.optString("id");
            if (json.has("title")) title = json.optString("title");
            if (json.has("url")) url = json.optString("url");
            if (json.has("startTime")) startTime = json.optString("startTime");
        } catch (JSONException e) {
            RLog.e("LiveMessage", e.getMessage());
        }
    }

    public LiveMessage(Parcel in) {
        // The read order must match writeToParcel: id, title, url, startTime. Changing one side
        // alone would put values into the wrong fields.
        id = ParcelUtils.readFromParcel(in);
        title = ParcelUtils.readFromParcel(in);
        url = ParcelUtils.readFromParcel(in);
        startTime = ParcelUtils.readFromParcel(in);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getStartTime() {
        return startTime;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // Null fields are skipped rather than written as JSON null. For example, a message
            // with only id "7" encodes to {"id":"7"}, and decoding that gives back the other three
            // fields as null.
            if (id != null) json.put("id", id);
            if (title != null) json.put("title", title);
            if (url != null) json.put("url", url);
            if (startTime != null) json.put("startTime", startTime);
        } catch (JSONException e) {
            RLog.e("LiveMessage", e.toString());
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, url);
        ParcelUtils.writeToParcel(dest, startTime);
    }

    public static final Creator<LiveMessage> CREATOR = new Creator<LiveMessage>() {
        @Override
        public LiveMessage createFromParcel(Parcel source) {
            return new LiveMessage(source);
        }

        @Override
        public LiveMessage[] newArray(int size) {
            return new LiveMessage[size];
        }
    };
}
