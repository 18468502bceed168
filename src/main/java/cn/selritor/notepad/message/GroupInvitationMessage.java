/*
 * Holds a team invitation as six strings and one int count, moved as a flat JSON object and
 * through a Parcel. The JSON keys equal the field names. The order of reads in the Parcel
 * constructor must match writeToParcel exactly, including the int's place between msgTitle and
 * msgDate. The class has no getters, so the fields leave the object only through encode or the
 * Parcel.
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
 * 团队邀请：字段与 Events.ReceiveInvitationMsg.Content 同名（MyApplication 按 JSON 转换）；不存储、不计未读
 */
@MessageTag(value = "RZ:RZGroupInvitation", flag = MessageTag.NONE)
public class GroupInvitationMessage extends MessageContent {

    private String groupId;
    private String groupIcon;
    private String groupName;
    private String contentId;
    private String msgTitle;
    private int count;
    private String msgDate;

    public GroupInvitationMessage() {
    }

    public GroupInvitationMessage(byte[] data) {
        // Null data leaves every string null and count at 0.
        if (data == null) return;
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (json.has("groupId")) groupId = json.optString("groupId");
            if (json.has("groupIcon")) groupIcon = json.optString("groupIcon");
            if (json.has("groupName")) groupName = json.optString("groupName");
            if (json.has("contentId")) contentId = json.optString("contentId");
            if (json.has("msgTitle")) msgTitle = json.optString("msgTitle");
            // count uses optInt with no has check, so a missing or non-numeric value becomes 0.
            count = json.optInt("count");
            if (json.has("msgDate")) msgDate = json.optString("msgDate");
        } catch (JSONException e) {
            // Malformed JSON fails before any field is set, so all fields keep their defaults.
            RLog.e("GroupInvitationMessage", e.getMessage());
        }
    }

    public GroupInvitationMessage(Parcel in) {
        groupId = ParcelUtils.readFromParcel(in);
        groupIcon = ParcelUtils.readFromParcel(in);
        groupName = ParcelUtils.readFromParcel(in);
        contentId = ParcelUtils.readFromParcel(in);
        msgTitle = ParcelUtils.readFromParcel(in);
        // This readInt must stay sixth, between msgTitle and msgDate, to match dest.writeInt in
        // writeToParcel.
        count = in.readInt();
        msgDate = ParcelUtils.readFromParcel(in);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (groupId != null) json.put("groupId", groupId);
            if (groupIcon != null) json.put("groupIcon", groupIcon);
            if (groupName != null) json.put("groupName", groupName);
            if (contentId != null) json.put("contentId", contentId);
            if (msgTitle != null) json.put("msgTitle", msgTitle);
            // count is always written, so a zero count appears as "count":0, while null strings
            // are left out.
            json.put("count", count);
            if (msgDate != null) json.put("msgDate", msgDate);
        } catch (JSONException e) {
            RLog.e("GroupInvitationMessage", e.toString());
        }
        // Encoded as UTF-8, the charset the byte[] constructor decodes with.
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, groupId);
        ParcelUtils.writeToParcel(dest, groupIcon);
        ParcelUtils.writeToParcel(dest, groupName);
        ParcelUtils.writeToParcel(dest, contentId);
        ParcelUtils.writeToParcel(dest, msgTitle);
        dest.writeInt(count);
        ParcelUtils.writeToParcel(dest, msgDate);
    }

    public static final Creator<GroupInvitationMessage> CREATOR = new Creator<GroupInvitationMessage>() {
        @Override
        public GroupInvitationMessage createFromParcel(Parcel source) {
            return new GroupInvitationMessage(source);
        }

        @Override
        public GroupInvitationMessage[] newArray(int size) {
            return new GroupInvitationMessage[size];
        }
    };
}
