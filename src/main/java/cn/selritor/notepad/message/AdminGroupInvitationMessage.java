/*
 * Carries a group id, icon, name and token as a RongIM message content. The same four fields
 * travel two ways: as UTF-8 JSON through the byte-array constructor and encode, and through a
 * Parcel via the Parcel constructor, writeToParcel and CREATOR.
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
 * 管理员直接拉入团队：字段与 Events.ReceiveAdminInvitationMsg.Content 同名；不存储、不计未读
 */
@MessageTag(value = "RZ:RZAdminGroupInvitation", flag = MessageTag.NONE)
public class AdminGroupInvitationMessage extends MessageContent {

    private String groupId;
    private String groupIcon;
    private String groupName;
    private String token;

    public AdminGroupInvitationMessage() {
    }

    /**
     * Null data or an absent key leaves the matching field null. On malformed JSON the error is
     * logged and all four fields stay null, because parsing fails before any field is read.
     * optString turns non-string values into text, so a numeric groupId 42 becomes 42 as a string.
     */
    public AdminGroupInvitationMessage(byte[] data) {
        if (data == null) return;
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (json.has("groupId")) groupId = json.optString("groupId");
            if (json.has("groupIcon")) groupIcon = json.optString("groupIcon");
            if (json.has("groupName")) groupName = json.optString("groupName");
            if (json.has("token")) token = json.optString("token");
        } catch (JSONException e) {
            RLog.e("AdminGroupInvitationMessage", e.getMessage());
        }
    }

    /**
     * Reads in the exact order writeToParcel writes: groupId, groupIcon, groupName, token.
     * Reordering either side would shift every value into the wrong field.
     */
    public AdminGroupInvitationMessage(Parcel in) {
        groupId = ParcelUtils.readFromParcel(in);
        groupIcon = ParcelUtils.readFromParcel(in);
        groupName = ParcelUtils.readFromParcel(in);
        token = ParcelUtils.readFromParcel(in);
    }

    @Override
    public byte[] encode() {
        // Null fields are left out rather than written as JSON null, so decoding the bytes again
        // gives back null for them.
        JSONObject json = new JSONObject();
        try {
            if (groupId != null) json.put("groupId", groupId);
            if (groupIcon != null) json.put("groupIcon", groupIcon);
            if (groupName != null) json.put("groupName", groupName);
            if (token != null) json.put("token", token);
        } catch (JSONException e) {
            RLog.e("AdminGroupInvitationMessage", e.toString());
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, groupId);
        ParcelUtils.writeToParcel(dest, groupIcon);
        ParcelUtils.writeToParcel(dest, groupName);
        ParcelUtils.writeToParcel(dest, token);
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR to rebuild instances; newArray
     * returns an array of null slots.
     */
    public static final Creator<AdminGroupInvitationMessage> CREATOR = new Creator<AdminGroupInvitationMessage>() {
        @Override
        public AdminGroupInvitationMessage createFromParcel(Parcel source) {
            return new AdminGroupInvitationMessage(source);
        }

        @Override
        public AdminGroupInvitationMessage[] newArray(int size) {
            return new AdminGroupInvitationMessage[size];
        }
    };
}
