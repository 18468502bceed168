/*
 * Event messages that tell screens something happened: each carries an int code fixed at
 * construction plus optional payload fields such as a conversation type, picture or record path,
 * voice path, friend id, group name, page id or progress. A sender builds one with a code and sets
 * only the fields that event needs, and a receiver tells events apart by getCode. Each String
 * getter returns "" for an unset field and getConversationType falls back to PRIVATE, so any field
 * can be read without a null check.
 */
package cn.selritor.notepad.bean;

import io.rong.imlib.model.Conversation;

/**
 * EventBus封装类
 */

public class EventBean {

    /**
     * Int codes are told apart only by value, so a new code needs a value that no other constant
     * here uses; the sequence skips values such as 12, 18 and 32 to 38.
     */
    public static final int CODE_REFRESH_CONTACT_LIST_RELOGIN = 0;  //登录完成刷新好友列表
    public static final int CODE_REFRESH_CONTACT_LIST = 1;          //刷新好友列表+群组列表
    public static final int CODE_CREATE_TEAM_FINISH = 2;            //创建班组完成
    public static final int CODE_CREATE_CALENDAR = 3;               //创建日历事件完成
    public static final int CODE_DELETE_COLLECT = 4;                //删除收藏
    public static final int CODE_GET_WINDOW_DATA = 5;               //获取窗口信息
    public static final int CODE_CHANGE_GROUP_MEMBER_DATA = 6;      //修改群成员信息
    public static final int CODE_TRANSFER_GROUP = 7;                //转让群
    public static final int CODE_EDIT_GROUP_NAME = 8;               //编辑群名
    public static final int CODE_DISBAND_GROUP = 9;                 //解散群
    public static final int CODE_REFRESH_FRIEND = 10;               //刷新好友信息
    public static final int CODE_WRITE_MESSAGE = 11;                //在草稿箱中写消息
    public static final int CODE_REFRESH_CONTACT_BY_DELETE_FRIEND = 13;//删除好友后刷新列表
    public static final int CODE_REFRESH_CONTACT_BY_DELETE_GROUP = 14; //删除互动后刷新列表
    public static final int CODE_CUT_PICTURE_MESSAGE = 15;          //裁剪图片发送
    public static final int CODE_QUIT_GROUP = 16;                   //退出群
    public static final int CODE_KICKED = 17;                       //被踢
    public static final int CODE_REFRESH_GROUP_PORTRAIT = 19;       //刷新组头像
    public static final int CODE_REFRESH_MY_BOOK = 20;              //刷新我的必备本
    public static final int CODE_CLICK_THUMBNAIL = 21;              //点击好友头像
    public static final int CODE_CLICK_LOGOUT = 22;                 //点击退出登录
    /**
     * Shares the int space of the CODE_ constants despite its prefix, with value 23.
     */
    public static final int USER_VIP_CHANGE = 23;                   //用户会员变化
    public static final int CODE_GET_ALL_BOOK = 24;                 //获取全部笔记本id
    public static final int CODE_PAY_STATUS_CHANGE = 25;            //支付完成后 刷新 vip icon
    public static final int CODE_CREATE_NEW_TEAM = 26;              //创建班组成功，更新班组列表
    public static final int CODE_REFRESH_NOTEBOOK = 27;             //更新笔记本
    public static final int CODE_CHANGE_TEAM_SUCCESS = 28;          //其他地方转让班组
    public static final int CODE_QUIT_CONVERTATION_PAGE = 29;       //退出绘画页面，刷新ViewPager
    public static final int CODE_LOGIN_INVILIDATE = 30;             //登录过期
    public static final int CODE_AGREE_GROUP_INVATITION = 31;       //同意群组邀请
    public static final int CODE_AGREE_GROUP_REQ = 39;              //用户点击同意群组邀请
    public static final int CODE_REFRESH_DRAWER_GROUP = 40;         //刷新侧滑班组
    public static final int CODE_UNREAD_MSG = 42;                   //有轻聊消息
    /**
     * The constructor takes only an int, so none of these String codes can be stored in the code
     * field or returned by getCode.
     */
    public static final String CODE_OFFLINE_DATA_DOWNLOAD_SUCCESS = "CODE_OFFLINE_DATA_DOWNLOAD_SUCCESS"; //下载离线数据成功
    public static final String CODE_OFFLINE_DATA_DOWNLOAD_START = "CODE_OFFLINE_DATA_DOWNLOAD_START";       //开始下载离线数据
    public static final String CODE_OFFLINE_DATA_DOWNLOAD_STOP = "CODE_OFFLINE_DATA_DOWNLOAD_STOP";         //停止下载离线数据,需要关闭进度条Dialog
    public static final String CODE_OFFLINE_DATA_DOWNLOAD_PROGRESS = "CODE_OFFLINE_DATA_DOWNLOAD_PROGRESS";//下载离线数据进度
    public static final String CODE_OFFLINE_DATA_UPLOAD_PROGRESS = "CODE_OFFLINE_DATA_UPLOAD_PROGRESS";     //上传离线数据进度
    public static final String CODE_OFFLINE_DATA_UPDATE_FAIL = "CODE_OFFLINE_DATA_UPDATE_FAIL";             //离线数据保存到本地失败，关闭画图页面，通知文件保存异常
    public static final String CODE_OFFLINE_DATA_UPDATE_SUCCESS = "CODE_OFFLINE_DATA_UPDATE_SUCCESS";       //离线数据保存到本地成功，关闭画图页面
    public static final String CODE_RECEIVE_OFFLINE_DATA = "CODE_RECEIVE_OFFLINE_DATA";                     //Socket接收到离线数据，发给聊天图片activity
    public static final String CODE_CALENDAR_MESSAGE = "CODE_CALENDAR_MESSAGE";                             //通知刷新日历消息
    /**
     * Int numbering continues here at 44 after the String constants and runs up to 49 below.
     */
    public static final int CODE_CLOUD_DATABASE_OPEN = 44;          //聊天时选中了图片
    public static final int CODE_ADD_NEW_BOOK = 45;                 //添加必备本
    public static final int CODE_SAVE_NEW_BOOK = 46;                //保存必备本
    public static final int CODE_REFRESH_GROUP_USER_NICK_NAME = 47;//更换群组内用户昵称
    public static final int CODE_REFRESH_CALENDAR_COMMENT_LIST = 48;//刷新日历事件评论列表
    public static final int CODE_REFRESH_CUSTOM_BOOK_LIST = 49;     //更换自定义必备本顺序

    /**
     * Final and set only by the constructor, so an event's kind cannot change after it is built;
     * all other fields are mutable payload.
     */
    private final int code;
    /**
     * Stays null until set, and the getter then reports PRIVATE, so an event with no type looks
     * the same as one explicitly set to PRIVATE.
     */
    private Conversation.ConversationType conversationType;
    private String pathPic;
    private String pathRecord;
    private String time;
    private String voiceLocalPath;
    private String friendId;
    private String groupName;
    private String pageId;
    /**
     * Plain int that is 0 until set, so a receiver cannot tell "no progress reported" from a real
     * 0.
     */
    private int progress;

    /**
     * Only the code is required; every payload field starts as null or 0 and is filled by setters
     * afterwards.
     */
    public EventBean(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getGroupName() {
        return groupName == null ? "" : groupName;
    }

    public void setGroupName(String groupName) {
        // A null passed here is stored as is but read back as "".
        this.groupName = groupName;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType == null ? Conversation.ConversationType.PRIVATE : conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getPathPic() {
        return pathPic == null ? "" : pathPic;
    }

    public void setPathPic(String pathPic) {
        this.pathPic = pathPic;
    }

    public String getPathRecord() {
        return pathRecord == null ? "" : pathRecord;
    }

    public void setPathRecord(String pathRecord) {
        this.pathRecord = pathRecord;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVoiceLocalPath() {
        return voiceLocalPath == null ? "" : voiceLocalPath;
    }

    public void setVoiceLocalPath(String voiceLocalPath) {
        this.voiceLocalPath = voiceLocalPath;
    }

    public String getFriendId() {
        return friendId == null ? "" : friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getPageId() {
        return pageId == null ? "" : pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
