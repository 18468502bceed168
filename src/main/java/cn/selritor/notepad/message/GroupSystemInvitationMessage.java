/*
 * Holds an invitation card as six strings, decoded from and encoded to a flat JSON object whose
 * keys equal the field names. The same six fields are parceled in one fixed order. Unlike
 * GroupInvitationMessage, it has no count and offers a getter for each field. Fields missing from
 * a payload stay null, and encode leaves them out again, so a decode followed by an encode keeps
 * only the keys that were present.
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
 * 系统会话里的团队邀请卡片，点击后弹出邀请确认
 */
@MessageTag(value = "RZ:GroupSystemInvitationMsg", flag = 3)
public class GroupSystemInvitationMessage extends MessageContent {

    private String groupId;
    private String groupIcon;
    private String groupName;
    private String contentId;
    private String msgTitle;
    private String msgDate;

    public GroupSystemInvitationMessage() {
    }

    public GroupSystemInvitationMessage(byte[] data) {
        // Null data gives an instance with every field null.
        if (data == null) return;
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // Each field is set only when its key exists, so a missing key leaves that field null.
            if (json.has("groupId")) groupId = json.optString("groupId");
            if (json.has("groupIcon")) groupIcon = json.optString("groupIcon");
            if (json.has("groupName")) groupName = json.optString("groupName");
            if (json.has("contentId")) contentId = json.optString("contentId");
            if (json.has("msgTitle")) msgTitle = json.optString("msgTitle");
            if (json.has("msgDate")) msgDate = json.optString("msgDate");
        } catch (JSONException e) {
            // Malformed JSON fails in the JSONObject constructor before any field is set, so all
            // fields stay null.
            RLog.e("GroupSystemInvitationMessage", e.getMessage());
        }
    }

    public GroupSystemInvitationMessage(Parcel in) {
        // Six reads in the order of the six writes in writeToParcel; the two lists must change
        // together.
        groupId = ParcelUtils.readFromParcel(in);
        groupIcon = ParcelUtils.readFromParcel(in);
        groupName = ParcelUtils.readFromParcel(in);
        contentId = ParcelUtils.readFromParcel(in);
        msgTitle = ParcelUtils.readFromParcel(in);
        msgDate = ParcelUtils.readFromParcel(in);
    }

    /**
     * Each getter may return null when its key was absent from the payload.
     */
    public String getGroupId() {
        return groupId;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getContentId() {
        return contentId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgDate() {
        return msgDate;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // Null fields are skipped, while empty strings are written as they are.
            if (groupId != null) json.put("groupId", groupId);
            if (groupIcon != null) json.put("groupIcon", groupIcon);
            if (groupName != null) json.put("groupName", groupName);
            if (contentId != null) json.put("contentId", contentId);
            if (msgTitle != null) json.put("msgTitle", msgTitle);
            if (msgDate != null) json.put("msgDate", msgDate);
        } catch (JSONException e) {
            RLog.e("GroupSystemInvitationMessage", e.toString());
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
        ParcelUtils.writeToParcel(dest, msgDate);
    }

    public static final Creator<GroupSystemInvitationMessage> CREATOR = new Creator<GroupSystemInvitationMessage>() {
        @Override
        public GroupSystemInvitationMessage createFromParcel(Parcel source) {
            return new GroupSystemInvitationMessage(source);
        }

        @Override
        public GroupSystemInvitationMessage[] newArray(int size) {
            return new GroupSystemInvitationMessage[size];
        }
    };
}
