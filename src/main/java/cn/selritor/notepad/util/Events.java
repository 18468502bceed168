/*
 * Holds the app's event payloads as static nested classes of Events, each carrying the data for
 * one kind of notification. None has behavior beyond storing data, apart from ReceiveDot.toString.
 * Most payloads are public fields set in the constructor, while ReceiveApply, ReceiveDeletePage
 * and ReceiveDeleteGroup keep private fields behind accessors. DeviceConnected,
 * DeviceDisconnected, NoteSelectEvent and ContactSwitchEvent carry no data, so only their type
 * says anything. Fields hold the references they are given without copying, and the public ones
 * stay assignable after construction.
 */
package cn.selritor.notepad.util;

import android.os.Bundle;

import cn.selritor.notepad.bean.CalendarServerBean;
import cn.selritor.notepad.bean.QRBean;
import cn.selritor.notepad.bean.UserGroupBean;

import com.tqltech.tqlpencomm.bean.Dot;
import com.tqltech.tqlpencomm.bean.ElementCode;
import com.tqltech.tqlpencomm.bean.PenStatus;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class Events {

    public final static class NoteSwitchEvent {
        public String bookId, pageId;

        public NoteSwitchEvent(String bookId, String pageId) {
            this.bookId = bookId;
            this.pageId = pageId;
        }
    }

    public final static class WindowSwitchEvent {
        public String id, taskId, teacherId;

        /**
         * The parameters come as taskId, id, teacherId, an order that differs from the field
         * declaration; both of the first two are strings, so swapped arguments still compile.
         */
        public WindowSwitchEvent(String taskId, String id, String teacherId) {
            this.taskId = taskId;
            this.id = id;
            this.teacherId = teacherId;
        }
    }

    public final static class ScheduleListSwitchEvent {
        /**
         * The caller's list itself is stored, so later changes to that list show through the
         * event.
         */
        public ArrayList<CalendarServerBean.ScheduleListBean> data;

        public ScheduleListSwitchEvent(ArrayList<CalendarServerBean.ScheduleListBean> datas) {
            this.data = datas;
        }
    }

    public final static class CommentSwitchEvent {
        public int id;

        /**
         * The constructor argument is named taskId but is stored in id.
         */
        public CommentSwitchEvent(int taskId) {
            this.id = taskId;
        }
    }

    public final static class ScheduleSwitchEvent {
        public int id;

        /**
         * As in CommentSwitchEvent, the taskId argument ends up in id.
         */
        public ScheduleSwitchEvent(int taskId) {
            this.id = taskId;
        }
    }

    public final static class ConversationSwitchEvent {
        public Conversation.ConversationType type;
        public String targetId;
        /**
         * The Bundle is stored by reference, not copied, so changes made by the sender after
         * posting remain visible.
         */
        public Bundle bundle;

        public ConversationSwitchEvent(Conversation.ConversationType type, String targetId, Bundle bundle) {
            this.type = type;
            this.targetId = targetId;
            this.bundle = bundle;
        }
    }


    /**
     * Empty marker: receiving an instance is the whole message.
     */
    public final static class DeviceConnected {
    }

    public final static class DeviceDisconnected {
    }

    /**
     * Both values are kept as plain strings exactly as passed.
     */
    public final static class DeviceConnecting {
        public String name, address;

        public DeviceConnecting(String name, String address) {
            this.name = name;
            this.address = address;
        }
    }

    public final static class NoteSelectEvent {
    }

    public final static class ReceiveLocation {
        public String name;

        public ReceiveLocation(String name) {
            this.name = name;
        }
    }

    public final static class ReceiveError {
        public String message;

        public ReceiveError(String error) {
            message = error;
        }
    }

    public final static class ReceiveSetNameResponse {
        public boolean isSuccess;

        public ReceiveSetNameResponse(boolean flag) {
            isSuccess = flag;
        }
    }

    public final static class ReceiveStatus {
        public PenStatus penStatus;

        public ReceiveStatus(PenStatus penStatus) {
            this.penStatus = penStatus;
        }
    }

    public final static class ReceiveOfflineDeleteStatus {
        public boolean isSucceed;

        public ReceiveOfflineDeleteStatus(boolean isSucceed) {
            this.isSucceed = isSucceed;
        }
    }

    public final static class ReceiveOfflineProgress {
        /**
         * finished and progress are set independently; nothing here ties finished to a particular
         * progress value.
         */
        public boolean finished;
        public int progress;

        public ReceiveOfflineProgress(boolean finished, int progress) {
            this.finished = finished;
            this.progress = progress;
        }
    }

    public static final class ReceiveOffline {
        public int offlineNum;

        public ReceiveOffline(int num) {
            offlineNum = num;
        }
    }

    public final static class ReceiveDot {
        public Dot dot;

        public ReceiveDot(Dot dot) {
            this.dot = dot;
        }

        /**
         * Relies on Dot's own toString and prints dot=null when no dot was given.
         */
        @Override
        public String toString() {
            return "ReceiveDot{" +
                    "dot=" + dot +
                    '}';
        }
    }

    public final static class ReceiveElementCode {
        public ElementCode code;

        public ReceiveElementCode(ElementCode code) {
            this.code = code;
        }
    }

    public final static class ReceiveDeviceBattery {
        public int battery;
        public boolean warned;

        /**
         * warned travels alongside the level and is not derived from battery in this class.
         */
        public ReceiveDeviceBattery(int battery, boolean warned) {
            this.battery = battery;
            this.warned = warned;
        }
    }

    public final static class ReceiveDeviceName {
        public String name;

        public ReceiveDeviceName(String name) {
            this.name = name;
        }
    }

    public final static class ReceiveAddTeam {
        public String groupName, groupId;

        public ReceiveAddTeam(String groupName, String groupId) {
            this.groupName = groupName;
            this.groupId = groupId;
        }
    }

    /**
     * Same payload as ReceiveInvitationTempMsg, plus the isAgree flag.
     */
    public final static class ReceiveInvitationTempMsg2 {
        public UserGroupBean message;
        public boolean isAgree;

        public ReceiveInvitationTempMsg2(UserGroupBean message, boolean isAgree) {
            this.message = message;
            this.isAgree = isAgree;
        }
    }

    public final static class ReceiveInvitationTempMsg {
        public UserGroupBean message;

        public ReceiveInvitationTempMsg(UserGroupBean message) {
            this.message = message;
        }
    }

    public final static class ReceiveAdminInvitationMsg {
        public Content message;

        public ReceiveAdminInvitationMsg(Content message) {
            this.message = message;
        }

        /**
         * No constructor: every field starts null and must be filled in by whoever builds the
         * content.
         */
        public static final class Content {
            public String groupId;
            public String groupIcon;
            public String groupName;
            public String token;
        }
    }

    public static final class ReceiveInvitationMsg {
        public Content message;

        public ReceiveInvitationMsg(Content message) {
            this.message = message;
        }

        /**
         * No constructor here either: count defaults to 0 and the strings to null until they are
         * assigned.
         */
        public static final class Content {

            public String groupId;
            public String groupIcon;
            public String groupName;
            public String contentId;
            public String msgTitle;
            public int count;
            public String msgDate;
        }
    }

    public final static class ReceiveCodeCreatBookMsg {
        public QRBean qrBean;

        public ReceiveCodeCreatBookMsg(QRBean qrBean) {
            this.qrBean = qrBean;
        }
    }

    public final static class ReceiveApply {
        /**
         * num is private but writable through setNum, so any holder of the event can change it
         * after posting.
         */
        private int num;

        public ReceiveApply(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    public final static class ReceiveCalendarMsgCount {
        public int count;

        public ReceiveCalendarMsgCount(int count) {
            this.count = count;
        }
    }

    public final static class ReceiveWindowPromptMsgCount {
        public int count;

        public ReceiveWindowPromptMsgCount(int count) {
            this.count = count;
        }
    }

    public final static class ReceiveShareBookGroupId {
        /**
         * groupId is a long here, while ReceiveGroupNum and ReceiveAddTeam carry group ids as
         * strings.
         */
        public long groupId;

        public ReceiveShareBookGroupId(long groupId) {
            this.groupId = groupId;
        }
    }

    public final static class ReceiveGroupNum {
        public String num, groupId;

        public ReceiveGroupNum(String num, String groupId) {
            this.num = num;
            this.groupId = groupId;
        }
    }

    public final static class ReceiveDeletePage {

        /**
         * Only a getter is exposed, and it returns the stored list itself.
         */
        private List<String> pageIds;

        public List<String> getPageIds() {
            return pageIds;
        }

        public ReceiveDeletePage(List<String> pageIds) {
            this.pageIds = pageIds;
        }

    }

    /**
     * No constructor: groupBean starts null and switchTeam false until the setters run.
     */
    public final static class ReceiveDeleteGroup {
        private UserGroupBean groupBean;
        private boolean switchTeam;

        public UserGroupBean getGroupBean() {
            return groupBean;
        }

        public void setGroupBean(UserGroupBean groupBean) {
            this.groupBean = groupBean;
        }

        public boolean isSwitchTeam() {
            return switchTeam;
        }

        public void setSwitchTeam(boolean switchTeam) {
            this.switchTeam = switchTeam;
        }

    }

    public final static class EditNoteEvent {
        public int type;
        public String bookId;
        public String bookName;

        /**
         * The two-argument form leaves bookName null.
         */
        public EditNoteEvent(int type, String bookId) {
            this.type = type;
            this.bookId = bookId;
        }

        public EditNoteEvent(int type, String bookId, String bookName) {
            this.type = type;
            this.bookId = bookId;
            this.bookName = bookName;
        }
    }

    /**
     * Empty marker like DeviceConnected; only its type carries meaning.
     */
    public final static class ContactSwitchEvent {
    }
}
