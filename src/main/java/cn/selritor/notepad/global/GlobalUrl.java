/*
 * Central table of server hosts and endpoint paths for the app's HTTP calls. Each service host is
 * resolved once from JVM system properties, falling back to a built-in default, and a single
 * notepad.base.url property can redirect every host at once. An OkHttp JSON media type sits beside
 * them. Most fields are bare paths with no host, so whoever uses one must join it to a host. A few
 * are complete URLs built at class initialization by prefixing BASE_URL or LESSONS_URL, so they
 * keep whatever those hosts held at that moment.
 */
package cn.selritor.notepad.global;

import okhttp3.MediaType;

/**
 * Every member is static, and every field except JSON is public and not final, so any code can
 * reassign it at runtime. Reassigning a host does not rewrite URLs already concatenated from it:
 * setting BASE_URL to a new host after the class loads leaves API_USER_PROTOCOL and
 * API_CUSTOM_BOOK_GOOD_TEACHER_LOCATION_SIGN_IN pointing at the old one. Static fields initialize
 * from top to bottom, so a host must stay declared above every field that concatenates it, as the
 * hosts at the top currently are.
 */
public class GlobalUrl {


    /*** 服务器地址*/
    public static String BASE_URL = System.getProperty("notepad.base.url", "http://app.example");

    /*** 学校、门户、课程服务地址（设置了 notepad.base.url 时随之指向同一服务）*/
    public static String SCHOOL_URL = host("notepad.school.url", "https://school-api.example");
    public static String PORTAL_URL = host("notepad.portal.url", "http://www.school-portal.example");
    public static String LESSONS_URL = host("notepad.lessons.url", "http://api.lessons.example");

    /**
     * Resolves a host with two nested property lookups, so the specific key wins over the shared
     * base key, which in turn wins over the fixed default. It reads the base property directly
     * rather than the BASE_URL field, so the result depends neither on that field's initialization
     * nor on any later reassignment of it. A property set to an empty string counts as present and
     * is returned as is, giving an empty host instead of the default.
     */
    private static String host(String key, String fixed) {
        return System.getProperty(key, System.getProperty("notepad.base.url", fixed));
    }

    /**
     * This is the only final field here: a JSON content type for OkHttp request bodies.
     * MediaType.parse returns null for a string it cannot parse, so a malformed edit to this
     * literal would leave JSON null rather than throw. OkHttp uses the charset parameter when
     * encoding a String body created with this type, so such text is sent as UTF-8.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /*** 得到数据*/
    public static String API_USER_DATA = "/index.php?tn=online_3_dg";

    /*** 获取验证码*/
    public static String API_GET_VERIFICATION = "/admin/apply/sendSMS";

    /*** 登陆*/
    public static String API_LOGIN = "/admin/apply/registerOrLoginVo";

    /*** 修改密码*/
    public static String API_UPDATE_PASSWORD = "/admin/apply/updatePassword";

    /*** 注销登录*/
    public static String API_LOGOUT = "/admin/apply/logOut";

    /*** 编辑个人信息*/
    public static String API_EDIT_PERSONAL_INFO = "/admin/apply/editUserInfo";

    /*** 文件上传*/
    public static String API_FILE_UPLOAD = "/admin/apply/fileUpload";

    /*** 文件上传2*/
    public static String API_FILE_UPLOAD_UNIVERSE = "/admin/apply/upload";

    /*** 注册协议*/
    public static String API_USER_PROTOCOL =
            BASE_URL + "/work/UserAgreement.html";

    /*** 隐私协议*/
    public static String API_PRIVACY_PROTOCOL =
            BASE_URL + "/work/PrivacyAgreement.html";

    /*** 权限说明*/
    public static String API_PERMISSION_DESCRIPTION =
            BASE_URL + "/work/Description.html";

    /*** 第三方信息清单*/
    public static String API_THIRD_PARTY_INFORMATION_MANIFEST =
            BASE_URL + "/work/Information.html";

    /*** 账户注销申请*/
    public static String API_ACCOUNT_LOGOUT =
            BASE_URL + "/work/TheCancellation.html";

    /*** 获取月日历日程列表*/
    public static String API_CALENDAR = "/admin/apply/getMonthScheduleList";

    /*** 获取过期阻塞日程*/
    public static String API_EXPIRE_CALENDAR = "/admin/apply/getExpireSchedule";

    /*** 获取所有可用笔记本*/
    public static String API_ALL_BOOK = "/admin/apply/getAllBook";

    /*** 获取云端笔记本列表*/
    public static String API_CLOUD_BOOK = "/admin/apply/getCloudBook";

    /*** 添加笔记*/
    public static String API_ADD_BOOK = "/admin/apply/addCloudBook";

    /*** 获取笔记列表*/
    public static String API_GET_NOTE_CLOUD_BOOK = "/admin/apply/getNoteCloudBook";

    /*** 获取笔记信息*/
    public static String API_GET_NOTE_INFO = "/admin/apply/getNoteInfo";

    /*** 获取笔记点码*/
    public static String API_GET_BOOK_POINT_CODE = "/admin/apply/getBookPointCode";

    /*** 根据点码ID获取点码*/
    public static String API_GET_BOOK_POINT_CODE_ID =
            "/admin/apply/getPointCodeData";

    /*** 上传点码*/
    public static String API_UPLOAD_DOT = "/admin/apply/writeTask";

    /*** 收藏书籍*/
    public static String API_COLLECT_BOOK = "/admin/apply/cloudBookCollections";

    /*** 保存书签*/
    public static String API_SAVE_BOOK_MARK = "/admin/apply/saveBookmark";

    /*** 同步Book2 到组*/
    public static String API_ADD_GROUP_SHARE_BOOK = "/admin/apply/addGroupBook";

    /*** 获取缩略图*/
    public static String API_GET_THUMBNAIL = "/admin/apply/getShrinkIconList";

    /*** 获取书签*/
    public static String API_GET_MARK = "/admin/apply/getBookmarks";

    /*** 根据笔记本id和页码获取所有点码*/
    public static String API_GET_POINT_CODE_DATA_ID =
            "/admin/apply/getPointCodeDataId";

    /*** 删除点码*/
    public static String API_DELETED_POINT_CODE = "/admin/apply/deletedPointCode";

    /*** 保存试卷科目*/
    public static String API_PAPER_BOOK_SUBMIT = "/admin/apply/saveExamSubject";

    /*** 根据用户id 获取用户头像姓名等信息*/
    public static String API_GET_MESSAGE_GROUP_INFO =
            "/admin/apply/getUserInfoByUserId";

    /*** 添加管理员或删除*/
    public static String API_ADD_OR_DELETED_ADMIN =
            "/admin/apply/addOrDelAdministrator";

    /*** 根据用户id和云文件id 获取笔记本是否已收藏*/
    public static String API_IS_COLLECTION = "/admin/apply/isCollection";

    /*** 获取开发商定义的课本或考卷或文件*/
    public static String API_GET_NOTE_TEA_MATERIAL_BY_ID =
            "/admin/apply/getNoteTeaMaterialById";

    /*** 更新笔记名称*/
    public static String API_RENAME_BOOK = "/admin/apply/updateCloudBookName";

    /*** 封存笔记本*/
    public static String API_SEALED_BOOK = "/admin/apply/setBookSealed";

    /*** 获取笔记本截至日期设置*/
    public static String API_AUTO_SEALED = "/admin/apply/getPageData";

    /*** 删除笔记本*/
    public static String API_DELETE_BOOK = "/admin/apply/deletedCloudBookById";

    /*** 保存缩略图*/
    public static String API_SAVE_WRITE_ICON = "/admin/apply/saveWriteIcon";

    /*** 保存缩略图V2*/
    public static String API_SAVE_WRITE_ICON_V2 = "/admin/apply/saveWriteIconV2";

    /*** 发布日程*/
    public static String API_PUBLISH_CALENDAR = "/admin/apply/releaseSchedule";

    /*** 添加好友*/
    public static String API_ADD_CONTACT = "/admin/apply/addFriendsToUser";

    /*** 获取我的加入或创建的所有组列表*/
    public static String API_ALL_TEAM_INFO = "/admin/apply/getAllTeamInfo";

    /*** 获取新消息列表中群组的申请列表*/
    public static String API_GET_NEW_Apply_GROUP =
            "/admin/apply/team/invitation";

    /*** 获取新消息列表中群组的申请列表未读的条数*/
    public static String API_GET_NEW_Apply_UNREAD =
            "/admin/apply/getContactsNum";

    /*** 获取当前会话列表*/
    public static String API_GET_NEW_CONTACT_LIST =
            "/admin/apply/getNoteApply";


    /*** 同意好友申请*/
    public static String API_AGREE_APPLY = "/admin/apply/agreeNotice";

    /*** 删除好友申请*/
    public static String API_DELETE_APPLY = "/admin/apply/deletedNotice";

    /*** 获取通讯录列表*/
    public static String API_GET_CONTACT_LIST =
            "/admin/apply/getContactInfoList";

    /*** 根据手机号添加好友*/
    public static String API_ADD_FRIEND_BY_PHONE =
            "/admin/apply/addFriendsByPhone";

    /*** 根据手机号得到好友信息*/
    public static String API_GET_USER_INFO_BY_PHONE =
            "/admin/apply/getUserInfoByPhone";

    /*** 根据ID获取用户信息*/
    public static String API_GET_USER_INFO_BY_ID = "/admin/apply/getUserInfo";

    /*** 根据组ID获取用户昵称*/
    public static String API_GET_GROUP_USER_INFO_BY_ID =
            "/admin/apply/getUserNickNameByGroupId";

    /*** 获取动态*/
    public static String API_GET_DYNAMIC_BY_ID = "/admin/apply/getDynamicById";

    /*** 更新好友备注*/
    public static String API_UPDATE_REMARKS = "/admin/apply/updateRemarks";

    /*** 删除好友*/
    public static String API_DELETE_FRIEND = "/admin/apply/deleteUserById";

    /*** 获取冒泡*/
    public static String API_BUBBLE_COUNT = "/admin/apply/bubble/count";

    /*** 获取我加入的群组列表组*/
    public static String API_GET_JOIN_TEAM = "/admin/apply/groups";

    /*** 获取日程详情*/
    public static String API_GET_CALENDAR_DETAIL_BY_ID =
            "/admin/apply/getScheduleById";

    /*** 获取微课*/
    public static String API_GET_CALENDAR_WEIKE_BY_ID =
            "/admin/apply/getScheduleInfoWk";

    /*** 获取评论*/
    public static String API_GET_CALENDAR_COMMENT_BY_ID =
            "/admin/apply/getScheduleInfoComment";

    /*** 删除日历*/
    public static String API_DELETE_CALENDAR_BY_ID =
            "/admin/apply/deletedScheduleById";

    /*** 编辑日历*/
    public static String API_UPDATE_CALENDAR = "/admin/apply/updateSchedule";

    /*** 拒绝展示日程*/
    public static String API_REFUSE_SCHEDULE =
            "/admin/apply/refuseScheduleExhibition";

    /*** 获取我所属的团队列表*/
    public static String API_GET_MY_TEAM = "/admin/apply/getJoinGroupInfo";

    /*** 获取老师列表*/
    public static String API_GET_TEACHER_LIST = "/admin/apply/getTeacherList";

    /*** 创建团队*/
    public static String API_CREATE_TEAM = "/admin/apply/createTeam";

    /*** 加入团队*/
    public static String API_ADD_GROUP = "/admin/apply/addGroups";

    /*** 邀请码生成或更新*/
    public static String API_CREATE_TEAM_CODE = "/admin/apply/createTeamCode";

    /*** 编辑团队名称*/
    public static String API_EDIT_TEAM_NAME = "/admin/apply/updateGroupInformation";

    /*** 退出团队*/
    public static String API_QUIT_GROUP = "/admin/apply/quitGroup";

    /*** 编辑团队内部昵称*/
    public static String API_EDIT_TEAM_NICK = "/admin/apply/updateGroupNick";

    /*** 获取组详情信息*/
    public static String API_GET_GROUP_INFO = "/admin/apply/getGroupInformation";

    /**
     * 获取组成员信息
     */
    public static String API_GET_GROUP_MEMBER_INFO = "/admin/apply/getGroupUserInfo";

    /*** 获取团队公告*/
    public static String API_GET_TEAM_ANNOUNCEMENT = "/admin/apply/getGroupAnnouncement";

    /*** 增加团队公告*/
    public static String API_ADD_TEAM_ANNOUNCEMENT = "/admin/apply/addGroupAnnouncement";

    /*** 编辑团队公告*/
    public static String API_EDIT_TEAM_ANNOUNCEMENT = "/admin/apply/editGroupAnnouncement";

    /*** 置顶团队公告*/
    public static String API_TOP_TEAM_ANNOUNCEMENT = "/admin/apply/topGroupAnnouncement";

    /*** 删除团队公告*/
    public static String API_DELETE_TEAM_ANNOUNCEMENT = "/admin/apply/deleteGroupAnnouncement";

    /*** 管理群设置*/
    public static String API_GROUP_MANAGER = "/admin/apply/obtainGroupSet";

    /*** 设置群管理*/
    public static String API_SET_GROUP_MANAGER = "/admin/apply/managementGroup";

    /**
     * 组解散，转移
     */
    public static String API_DISBAND_GROUP = "/admin/apply/dismissGroup";

    /*** 提交作业*/
    public static String API_SUBMIT_TASK = "/admin/apply/submitTask";

    /*** 获取动态*/
    public static String API_GET_WINDOW_DATA = "/admin/apply/getPublicDynamic";

    /*** 获取作业详情*/
    public static String API_GET_WINDOW_DETAIL = "/admin/apply/getTaskDetails";

    /*** 获取作业详情*/
    public static String API_GET_WINDOW_DETAIL1 = "/admin/apply/getPublicMsgById";

    /*** 获取动态评论*/
    public static String API_GET_WINDOW_COMMENT_DATA = "/admin/apply/getPublicDynamicById";
    /*** 添加动态评论*/
    public static String API_ADD_WINDOW_COMMENT_DATA =
            "/admin/apply/articleComment";
    /*** 删除评论*/
    public static String API_DELETE_COMMENT_BY_ID =
            "/admin/apply/delCommentById";

    /*** 置顶任务*/
    public static String API_TOP_WINDOW_TASK =
            "/admin/apply/articleTopping";

    /*** 收藏任务*/
    public static String API_COLLECTION_WINDOW_TASK =
            "/admin/apply/articleIsCollections";

    /*** 点赞任务*/
    public static String API_LIKE_WINDOW_TASK =
            "/admin/apply/articleIsLike";

    /*** 删除动态*/
    public static String API_DELETE_WINDOW_TASK = "/admin/apply/delPublicDynamicById";

    /*** 获取学生任务（老版）*/
    public static String API_GET_STUDENT_TASK = "/admin/apply/getStudentTask";

    /*** 获取学生任务*/
    public static String API_GET_STUDENT_TASK_NEW = "/admin/apply/getStudentHomeWorkList";
    /*** 获取动态*/
    public static String API_GET_NEW_PUBLIC_DYNAMIC = "/admin/apply/getNewPublicDynamic";
    /*** 获取新消息发布数*/
    public static String API_GET_NEW_PUBLIC_DYNAMIC_COUNT = "/admin/apply/getNewPromptMsgCount";
    /*** 获取收藏信息*/
    public static String API_GET_COLLECT_DATA = "/admin/apply/getCollectionsById";

    /*** 根据id删除收藏的信息*/
    public static String API_DELETE_COLLECT = "/admin/apply/deletedCollectionsById";

    /*** 发布作业*/
    public static String API_PUBLISH_TASK = "/admin/apply/releaseTask";

    /*** 将好友拉入群聊*/
    public static String API_ADD_FRIEND_TO_GROUP = "/admin/apply/addFriendsToGroups";

    /*** 将群人员加入群*/
    public static String API_ADD_GROUP_PEOPLE = "/admin/apply/addGroupPeople";
    /*** 创建群聊分组*/
    public static String API_CREATE_GROUP_CAT = "/admin/apply/createGroupCat";

    /*** 将好友邀请入群*/
    public static String API_ADD_TEAM_PEOPLE =
            "/admin/apply/invitationFriendsToGroups";

    /*** 移除成员*/
    public static String API_REMOVE_TEAM_PEOPLE = "/admin/apply/removeGroupPeople";

    /*** 获取群成员列表*/
    public static String API_GET_GROUP_MEMBER = "/admin/apply/getGroupMembers";

    /*** 更新点码信息*/
    public static String API_UPDATE_POINT_CODE_DATA = "/admin/apply/updatePointCodeData";

    /**
     * 获取组成员
     */
    public static String API_GET_GROUP_MEMBER_DATA = "/admin/apply/getGroupMembers";
    /**
     * 转让群聊
     */
    public static String API_TRANSFER_GROUP = "/admin/apply/transferGroup";


    /*** 矫正批注按钮，查询作业当前进度（只读）*/
    public static String API_CORRECTION_TASK = "/admin/apply/correctingTask";

    /**
     * 语音评价
     */
    public static String API_CORRECTION_TASK_SHARE =
            "/admin/apply/voiceReview";
    /**
     * 删除语音评价配置
     */
    public static String API_DELETE_CORRECTION_VOICE = "/admin/apply/deleteCorrectingVoice";


    /*** 获取VIP升级信息*/
    public static String API_GET_VIP_LEVEL_INFO = "/admin/apply/vip/user/v2";
    /*** 获取VIP用户信息*/
    public static String API_GET_USER_VIP_INFO = "/admin/apply/vip/user";
    /*** 创建vip订单*/
    public static String API_CREATE_ORDER = "/admin/apply/vip/order";
    /*** 群组创建后激活*/
    public static String API_CHANGE_ACTIVE = "/admin/apply/group/active";
    /**
     * 检查订单状态
     */
    public static String API_CHECK_ORDER_STATUS = "/admin/apply/vip/order/";

    /** 分享笔记本给群组**/
    public static String API_SHARE_NOTEBOOK_TO_GROUP = "/admin/apply/book/share";

    /**
     * 获取当前团队 成员分享笔记列表  */
    public static String API_GET_GROUP_MEMBER_SHARE_NOTE = "/admin/apply/getGroupBookList";
    /**
     *获取成员分享的笔记详情*/
    public static String API_GET_GROUP_BOOK_DETAILS = "/admin/apply/getGroupBookDetails";

    /** 个人设置*/
    public static String API_UPDATE_USERINFO_SETTING = "/admin/apply/updateUserInfoSetting";
    /** 获取个人设置信息*/
    public static String API_GET_USERINFO_SETTING = "/admin/apply/getUserInfoSetting";
    /** 校验是否可以发起*/
    public static String API_CHECK_GROUP_TEACHING = "/admin/apply/checkGroupTeaching";
    /** 获取互动详情 */
    public static String API_GET_LIVE_DETAILS = "/admin/apply/getLiveDetails";

    /**
     * 请求更新信息
     */
    public static String API_CHECK_UPDATE =
            "/admin/apply/checkUpdate";


    /**
     * 获取用户的错题册
     */
    public static String API_USER_WRONG_TOPIC = "/admin/apply/getUserWrongTopic";
    /**
     * 获取用户的错题试卷详情
     */
    public static String API_USER_WRONG_TOPIC_PAPER = "/admin/apply/getTopicListByVolumeId";
    /**
     * 用户保存公式或者截图
     */
    public static String API_USER_FORMULA_PICTURE_SEND = "/admin/apply/sendFormulaOrPictureToTopic";

    /**
     * 查看用户是否购买
     */
    public static String API_USER_ORDER = "/admin/apply/getUserOrder";

    /**
     * 辅助错题本页面，上传截图接口
     */
    @Deprecated
    public static String API_ASSIST_ERROR_BOOK_PHOTO_CUT = "/admin/apply/photoCut";

    /**
     * 辅助错题本页面，上传坐标根据截图id获取题目列表
     */
    @Deprecated
    public static String API_ASSIST_ERROR_BOOK_SEARCH_QUESTION = "/admin/apply/searchQuestByCutId";

    /**
     * 辅助错题本页面，上传坐标获取题目
     */
    public static String API_ASSIST_ERROR_BOOK_SEARCH_QUESTION2 = "/admin/apply/searchTopicByDryOrId";
    /**
     * 辅助错题本页面，保存用户截图
     */
    public static String API_ASSIST_ERROR_BOOK_SAVE_WRONG_TOPIC = "/admin/apply/saveSelfWrongTopic";
    /**
     * 辅助错题本页面---可选科目
     */
    public static String API_ASSIST_ERROR_BOOK_TOPIC_SUBJECT = "/admin/apply/getSelfWrongTopicSubject";
    /**
     * 辅助错题本页面---用户自己上传的错题列表
     */
    public static String API_ASSIST_ERROR_BOOK_WRONG_TOPIC = "/admin/apply/getSelfWrongTopic";

    /**
     * 模块激活状态检查
     */
    public static String API_MODULE_ACTIVATION_STATUS = "/admin/apply/product/check";

    /**
     * 模块激活
     */
    public static String API_MODULE_ACTIVATION = "/admin/apply/product/update";
    /**
     * 根据学生手机号验证学校身份
     */
    public static String API_SCHOOL_IDENTITY_AUTHENTICATION = "/school-api/school/student/checkStudentByPhone";
    /**
     * 根据教师手机号验证学校身份
     */
    public static String API_SCHOOL_IDENTITY_AUTHENTICATION_TEACHER = "/school-api/school/student/checkTeacherByPhone";
    /**
     * 学校平台 ，学生 保存点码（笔记）
     */
    public static String API_SCHOOL_PAPER_SAVE_POINT = "/school-api/school/student/saveCodePlayback";
    /**
     * 学校平台 ，教师版接收点码画
     */
    public static String API_SCHOOL_SAVE_POINT_TEACHER = "/school-api/topic/redCorrecting";
    /**
     * 学校平台 ，学生 保存圆点
     */
    public static String API_SCHOOL_PAPER_SAVE_WRITE_ICON = "/school-api/school/student/createFile";

    /**
     * 教师版，添加错题本
     **/
    public static String API_SCHOOL_TEACHER_ADD_WRONG_TOPIC = "/school-api/topic/addWrongTopic";
    /**
     * 上传自定义课本
     */
    public static String API_CUSTOM_BOOK = "/admin/apply/teaching/plan/addBook";
    //上传自定义属性
    public static String API_CUSTOM_BOOK_ATTR = "/admin/apply/teaching/plan/addAttribute";
    /**
     * 校验是否存在自定义课本
     */
    public static String API_CUSTOM_BOOK_ATTR_GET = "/admin/apply/teaching/plan/getAttribute";
    /**
     * 教学计划获取课本列表
     */
    public static String API_CUSTOM_BOOK_LIST = "/admin/apply/teaching/plan/queryBook";
    /**
     * 更新各种属性接口
     */
    public static String API_CUSTOM_BOOK_ATTR_UPDATE = "/admin/apply/teaching/plan/updateAttribute";
    /**
     * 重命名课本
     */
    public static String API_CUSTOM_BOOK_RENAME = "/admin/apply/teaching/plan/updateBook";
    /**
     * 删除课本
     */
    public static String API_CUSTOM_BOOK_DELETE = "/admin/apply/teaching/plan/deleteBook";
    /***
     * 新的获取教学计划接口
     * */
    public static String API_CUSTOM_BOOK_ATTR_GET_V2 = "/admin/apply/teaching/plan/getAttributeV2";
    /*** 获取指定年级的笔记列表*/
    public static String API_CUSTOM_BOOK_GET = "/admin/apply/teaching/plan/teachingPlanNotes";
    /**
     * 修改群成员信息（教学计划）
     */
    public static String API_CUSTOM_BOOK_GROUP_MEMBER_RENAME = "/admin/apply/teaching/plan/updateGroup";

    /**
     * 教师文件上传添加评论
     */
    public static String API_CUSTOM_BOOK_ATTR_COMMENT = "/admin/apply/teaching/plan/comment";

    /**
     * 教师文件上传添加评论图片
     */
    public static String API_CUSTOM_BOOK_ATTR_IMG = "/admin/apply/teaching/plan/commentImage";

    /**
     * 教师文件上传-删除评论和photo
     */
    public static String API_CUSTOM_BOOK_ATTR_IMG_UPDATE = "/admin/apply/teaching/plan/deleteComment";

    /**
     * 用户身份获取
     */
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_IDENTITY = LESSONS_URL + "/api/AreaUser/GetUserDetailByPhone";

    /**
     * 根据年级 学科获取版本
     **/
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_TEXTBOOK_VERSION = LESSONS_URL + "/api/Book/GetBookVersionsByGradeCodeSubjectCode";

    /**
     * 获取课本
     **/
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_TEXTBOOK = LESSONS_URL + "/api/Resource/GetBookListByGSV";

    /**
     * 获取课本下的章节
     **/
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_TEXTBOOK_SECTION = LESSONS_URL + "/api/Resource/GetBookAndMenuTree";

    /**
     * 同步教案planlesson
     **/
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_SYNC = LESSONS_URL + "/api/AreaPrepareLesson/AddPrepareLessons";

    /**
     * 同步教案所有资源
     **/
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_SYNC_RESOURCE = LESSONS_URL + "/api/AreaPrepareLesson/AddPrepareLessonInfoAll";

    /**
     * 获取公开课活动列表
     **/
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_LESSON_PUBLIC = LESSONS_URL + "/api/AreaEvaCourse/GetMyEvaActivityListForGK";

    /**
     * 获取课程列表年级
     **/
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_LESSON_LISTEN_GRADE = LESSONS_URL + "/api/AMyManagement/GetGradeList";

    /**
     * 获取线上课程列表年级
     **/
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_LESSON_LISTEN_GRADE_ONLINE = LESSONS_URL + "/api/AreaEvaCourse/GetOnLineCourseGradeList";

    /**
     * 获取课程列表学科
     **/
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_LESSON_LISTEN_SUBJECT = LESSONS_URL + "/api/AMyManagement/GetSchoolSubjectList";

    /**
     * 获取线上课程列表学科
     **/
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_LESSON_LISTEN_SUBJECT_ONLINE = LESSONS_URL + "/api/AreaEvaCourse/GetOnLineCourseSubjectListByGradeCode";

    /**
     * 获取课程列表老师
     **/
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_LESSON_LISTEN_TEACHER = LESSONS_URL + "/api/AMyManagement/GetUserListByTrueName";

    /**
     * 获取线上课程列表老师
     **/
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_LESSON_LISTEN_TEACHER_ONLINE = LESSONS_URL + "/api/AreaEvaCourse/SearchOnlineCourseUserList";

    /**
     * 获取课程列表
     **/
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_LESSON_LISTEN = LESSONS_URL + "/api/AreaPrepareLesson/GetMyPrepareLessonsListWithCourse";

    /**
     * 获取线上课程列表
     **/
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_LESSON_LISTEN_ONLINE = LESSONS_URL + "/api/AreaEvaActivity/GetOnLineCourseList";

    /**
     * 获取课程列表的时间规则
     **/
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_LESSON_LISTEN_TIME = LESSONS_URL + "/api/AreaPrepareLesson/GetTeachTime";

    /**
     * 获取线上课程列表的时间规则
     **/
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_LESSON_LISTEN_TIME_ONLINE = LESSONS_URL + "/api/AreaEvaCourse/IsExistsEvaCourseInfo";

    /**
     * 获取项目学校列表
     **/
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_LESSON_LISTEN_AREA_SCHOOL = LESSONS_URL + "/api/AreaSchool/GetProjectSchoolList";

    /**
     * 获取省份
     **/
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_LESSON_LISTEN_PROVINCE = LESSONS_URL + "/api/Dic/GetOtherSchoolProvinceList";

    /**
     * 获取区县和学校
     **/
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_LESSON_LISTEN_AREA_SCHOOL_PROVINCE = LESSONS_URL + "/api/AreaSchool/GetSchoolListByAreaNOTINPID";

    /**
     * 学期规则校验接口
     */
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_LESSON_LISTEN_TERM_VALIDATE = LESSONS_URL + "/api/AMyManagement/GetTermInfo";

    /**
     * 合格，优秀课规则校验
     */
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_LESSON_LISTEN_CONFIG_VALIDATE = LESSONS_URL + "/api/AreaEvaConfig/GetEvaConfigInfo";

    /**
     * 文件上传接口
     */

    public static String API_CUSTOM_BOOK_GOOD_TEACHER_FILE_UPLOAD = LESSONS_URL + "/api/File/Upload";
    /**
     * 同步评分 课程
     */
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_SYNC_RATE = LESSONS_URL + "/api/AreaEvaCourse/AddEvaScoreForRZ";

    /**
     * 听课计划定位签到
     */
    public static String API_CUSTOM_BOOK_GOOD_TEACHER_LOCATION_SIGN_IN = BASE_URL + "/admin/apply/gt/biz/listening/savePlanClockIn";
}
