/*
 * Persists the logged-in user's profile, subscription dates, VIP and chat info, module activation
 * flags and team list in one private SharedPreferences file named "user", and reads them back with
 * defaults. saveUserInfo spreads a login response over single-key setters. All setters and getters
 * go through a few private typed helpers that share one lazily created preferences instance and
 * one reused Editor. Objects and the team list are stored as JSON strings and parsed again on
 * every read, so the team-editing methods change a parsed list and write it back through
 * saveUserGroups. Role checks such as isPersonal gate the module, trial and expiry logic.
 */
package cn.selritor.notepad.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.bean.ChatUserInfoBean;
import cn.selritor.notepad.bean.GoodTeacherUser;
import cn.selritor.notepad.bean.LoginBean;
import cn.selritor.notepad.bean.UserGroupBean;
import cn.selritor.notepad.bean.VipBean;
import cn.selritor.notepad.global.TeamTypeEnum;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.StringUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用户信息管理类<br>
 * 使用SharedPreferences方式，用于保存用户登录成功后的用户基本信息
 *
 * @see SharedPreferences
 */
public class UserManager {
    /**
     * Created on first use by getSharedPreferences, so the first access of any kind depends on
     * MyApplication.getInstance() being available.
     */
    private static SharedPreferences mSharedPreferences;
    /**
     * A single Editor is shared by every write; each put is followed by apply or commit on this
     * same object, so any edits still pending on it are flushed together.
     */
    private static SharedPreferences.Editor mEditor;
    /**
     * Name of the preferences file; cookies are kept in the same file, keyed by URL.
     */
    private static final String TABLE_NAME = "user";
    //保存的Cookie数据
    private static final String COOKIE = "cookie";
    //用户id
    private static final String USER_ID = "userId";
    //用户手机号
    private static final String USER_PHONE = "userPhone";
    //保存登录成功后服务端返回的token
    private static final String TOKEN = "token";
    //用户头像
    private static final String USER_ICON = "userIcon";
    //用户名
    private static final String USER_NAME = "userName";
    private static final String GENDER = "gender";
    //用户等级（教师、学生、散户）
    private static final String USER_TYPE = "userType";
    private static final String USER_EMAIL = "userEmail";
    //用户试用截至时间
    private static final String USER_TRYOUT_OF_USE = "userTryoutOfUse";
    //用户到期截至时间
    private static final String USER_TERM_OF_USE = "userTermOfUse";
    //useType=3 防止开通——过期——续费，之前是否开通过
    private static final String USER_TERM_OF_ASSIST_SEARCH_USE = "userTermOfAssistSearchUse";
    private static final String USER_TERM_OF_ASSIST_STUDY_USE = "userTermOfAssistStudyUse";
    private static final String USER_TERM_OF_ENGLISH_WEEKLY_USE = "userTermOfEnglishWeeklyUse";
    //学生到期时间统一
    private static final String USER_EXPIRED_DATE = "userExpiredDate";
    //搜题VIP信息
    private static final String USER_VIP = "userVip";
    //党建答题-优秀教师身份信息
    private static final String GOOD_TEACHER_IDENTITY = "goodTeacherIdentity";
    private static final String USER_GROUPS = "userGroups";
    private static final String PHOTOSEARCHSOURCE = "photoSearchSource";
    private static final String USER_CURRENT_CHAT_INFO = "userCurrentChatInfo";

    /**
     * ActivationTime goes to the trial key and TrialTime to the term key, which are the keys
     * isUserTryout, isUserTryoutInvalidate and getUseExpiredDate read. Groups are only replaced
     * when the response carries a non-empty list, otherwise the old list stays; a null VIP clears
     * the stored VIP.
     */
    public static void saveUserInfo(LoginBean.Data data) {
        saveUserId(data.getId());
        saveUserIcon(data.getUserIcon());
        saveUserName(data.getName());
        saveUserType(data.getRole());
        saveGender(data.getGender());
        saveUserPhone(data.getUserPhone());
        saveRongToken(data.getRongToken());
        saveTryoutUse(data.getActivationTime());
        saveTermOfUse(data.getTrialTime());
        saveLong(USER_EXPIRED_DATE, data.getExpiredTime());
        // The id handed to FileManager is the team id when present. For example, user "7" with
        // team "42" gives "42", and user "7" with an empty team id gives "7".
        if (TextUtils.isEmpty(data.getTeamId())) {
            FileManager.saveCurrentUserId(data.getId());
        } else {
            FileManager.saveCurrentUserId(data.getTeamId());
        }
        saveUserGroups(data.getUserGroups());
        saveUserVip(data.getVip());

    }

    /**
     * Null is stored as "" so that a later getUserVip falls back to an empty VipBean instead of
     * keeping stale data.
     */
    public static void saveUserVip(VipBean data) {
        if (data != null) {
            saveString(USER_VIP, GsonUtil.toJson(data));
        } else {
            saveString(USER_VIP, "");
        }
    }

    public static VipBean getUserVip() {
        VipBean bean = GsonUtil.fromJson(getString(USER_VIP), VipBean.class);
        // When the parse yields null, a fresh VipBean is returned, so callers never get null.
        if (bean == null) {
            bean = new VipBean();
        }
        return bean;
    }

    /**
     * 保存用户的所有团队信息
     */
    public static boolean saveUserGroups(List<UserGroupBean> data) {

        // A null or empty list is not written, so the previously stored groups stay and false is
        // returned. commit is used so the result reports whether the write succeeded.
        if (data != null && data.size() > 0) {
            return saveStringWithCallback(USER_GROUPS, GsonUtil.toJson(data));
        }


        return false;

    }

    /**
     * Uses the first active team in the order returned by getUserGroups. A personal-type team
     * shows the enum's display name rather than its stored name; with no groups or no active one,
     * the result is "".
     */
    public static String getTeamName() {

        List<UserGroupBean> userGroups = getUserGroups();
        if (userGroups != null && userGroups.size() > 0) {
            for (UserGroupBean userGroupBean : userGroups) {
                if (userGroupBean.isActive()) {
                    if (userGroupBean.getTeamType() == TeamTypeEnum.PERSONAL.getNum()) {
                        return TeamTypeEnum.PERSONAL.getName();
                    } else {
                        return userGroupBean.getTeamName();
                    }
                }
            }
        }
        return "";
    }
    /**
     * Returns the first active team in getUserGroups order, or null when none is active or nothing
     * is stored.
     */
    public static UserGroupBean getTeam() {

        List<UserGroupBean> userGroups = getUserGroups();
        if (userGroups != null && userGroups.size() > 0) {
            for (UserGroupBean userGroupBean : userGroups) {
                if (userGroupBean.isActive()) {
                    return userGroupBean;
                }
            }
        }
        return null;
    }


    public static List<UserGroupBean> getUserGroups() {
        // An absent key reads as "", which yields a new empty list rather than null.
        String string = getString(USER_GROUPS);
        if (!TextUtils.isEmpty(string)) {
            // The first active group with team type 1 is swapped into index 1. For example, [A, B,
            // C(active, type 1)] becomes [A, C, B]. With a one-element list the swap throws and is
            // caught, leaving the list as parsed.
            List<UserGroupBean> userGroupBeans = GsonUtil.parseString2List(string, UserGroupBean.class);
            //将第一个处于激活状态且类型为1的团队移到第二位
            for (int i = 0; i < userGroupBeans.size(); i++) {
                UserGroupBean bean = userGroupBeans.get(i);
                if (bean.isActive() && bean.getTeamType() == 1) {
                    try {
                        Collections.swap(userGroupBeans, i, 1);
                    } catch (Exception e) {
                    }
                    break;
                }
            }
            return userGroupBeans;
        }
        return new ArrayList<>();
    }

    //保存党建答题-优秀教师身份信息
    public static void saveGoodTeacherIdentity(String data) {
        saveString(GOOD_TEACHER_IDENTITY, data);
    }

    //获取党建答题-优秀教师身份信息
    public static GoodTeacherUser.DataBean getGoodTeacherIdentity() {
        try {
            Gson gson = new Gson();
            // The stored string passes through StringUtil.replaceBlank before parsing. Any
            // exception during parsing is caught and gives null.
            return gson.fromJson(StringUtil.replaceBlank(getString(GOOD_TEACHER_IDENTITY)), GoodTeacherUser.DataBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    //保存用户名称
    public static void saveUserName(String userName) {
        saveString(USER_NAME, userName);
    }

    //获取用户名称
    public static String getUserName() {
        // Unlike the other string getters, the name is returned after StringUtil.replaceBlank
        // rather than raw.
        return StringUtil.replaceBlank(getString(USER_NAME));
    }

    //保存用户id
    public static void saveUserId(String id) {
        saveString(USER_ID, id);
    }

    //获取用户ID
    public static String getUserId() {
        return getString(USER_ID);
    }

    //保存融云token
    public static void saveRongToken(String token) {
        saveString(TOKEN, token);
    }

    //获取融云token
    public static String getRongToken() {
        return getString(TOKEN);
    }

    // 保存点击搜题按钮的来源，拍照搜题，整页搜题
    public static void savePhotoSearchSource(int photoSearchSource) {
        // Stored as an int; getPhotoSearchSource returns 0 when nothing was saved.
        saveInt(PHOTOSEARCHSOURCE, photoSearchSource);
    }

    //获取搜题来源
    public static int getPhotoSearchSource() {
        return getInt(PHOTOSEARCHSOURCE);
    }

    public static void saveCurrentChatInfo(ChatUserInfoBean data) {
        if (data != null) {
            // Null is stored as "" so getCurrentChatInfo falls back to an empty ChatUserInfoBean.
            saveString(USER_CURRENT_CHAT_INFO, GsonUtil.toJson(data));
        } else {
            saveString(USER_CURRENT_CHAT_INFO, "");
        }
    }

    public static ChatUserInfoBean getCurrentChatInfo() {
        ChatUserInfoBean bean = GsonUtil.fromJson(getString(USER_CURRENT_CHAT_INFO), ChatUserInfoBean.class);
        if (bean == null) {
            bean = new ChatUserInfoBean();
        }
        return bean;
    }

    //获取用户试用截至时间,可判断用户是否在试用期-
    public static long getTryoutUse() {
        // Returns 0 when no trial end has been saved.
        return getLong(USER_TRYOUT_OF_USE);
    }

    //保存用户试用截至时间
    public static void saveTryoutUse(long term) {
        saveLong(USER_TRYOUT_OF_USE, term);
    }

    /**
     * 获取模块激活状态，非个人用户返回2
     */
    public static int getModuleActivationStatus(String moduleCode) {
        // Teachers and students always get 2, whatever is stored. Personal users get the stored
        // value for "CT", "CO" or "CE", which is 0 when unsaved, and 0 for any other code.
        if (!isPersonal()) {
            return 2;
        }
        if (TextUtils.equals(moduleCode, "CT")) {
            return getInt(USER_TERM_OF_ASSIST_SEARCH_USE);
        } else if (TextUtils.equals(moduleCode, "CO")) {
            return getInt(USER_TERM_OF_ASSIST_STUDY_USE);
        } else if (TextUtils.equals(moduleCode, "CE")) {
            return getInt(USER_TERM_OF_ENGLISH_WEEKLY_USE);
        }
        return 0;
    }

    /**
     * Unknown codes are ignored. A value is stored for any user type, but
     * getModuleActivationStatus only reads it back for personal users.
     */
    public static void saveModuleActivationStatus(String moduleCode, int status) {
        if (TextUtils.equals(moduleCode, "CT")) {
            saveInt(USER_TERM_OF_ASSIST_SEARCH_USE, status);
        } else if (TextUtils.equals(moduleCode, "CO")) {
            saveInt(USER_TERM_OF_ASSIST_STUDY_USE, status);
        } else if (TextUtils.equals(moduleCode, "CE")) {
            saveInt(USER_TERM_OF_ENGLISH_WEEKLY_USE, status);
        }
    }


    //获取用户到期截至时间
    public static long getTermOfUse() {
        return getLong(USER_TERM_OF_USE);
    }

    //保存用户到期截至时间
    public static void saveTermOfUse(long term) {
        saveLong(USER_TERM_OF_USE, term);
    }

    //保存用户头像地址
    public static void saveUserIcon(String userIcon) {
        saveString(USER_ICON, userIcon);
    }

    //获取用户头像地址
    public static String getUserIcon() {
        return getString(USER_ICON);
    }

    //保存用户手机号
    public static void saveUserPhone(String userPhone) {
        saveString(USER_PHONE, userPhone);
    }

    //获取用户手机号
    public static String getUserPhone() {
        return getString(USER_PHONE);
    }

    //保存用户性别
    public static void saveGender(String gender) {
        saveString(GENDER, gender);
    }

    //获取用户性别
    public static String getGender() {
        String string = getString(GENDER);
        // An unset or empty gender reads as "男".
        if (TextUtils.isEmpty(string)) {
            return "男";
        }
        return string;
    }

    //保存用户类型 1：老师 2：学生 3：个人
    private static void saveUserType(int level) {
        // Stored as an int; getUserType maps an unset or 0 value to 3.
        saveInt(USER_TYPE, level);
    }

    public static int getUserType() {
        // A never-saved role defaults to 3, and a stored 0 is also turned into 3, so a missing
        // role counts as personal.
        int userType = getSharedPreferences().getInt(USER_TYPE, 3);
        if (userType == 0) {
            userType = 3;
        }
        return userType;
    }

    public static boolean isPersonal() {
        return getUserType() == 3;
    }

    public static boolean isStudent() {
        return getUserType() == 2;
    }

    public static boolean isTeacher() {
        return getUserType() == 1;
    }

    /**
     * 散户、当前处于试用期内返回真
     */
    public static boolean isUserTryout() {
        // Only checks that the user is personal and that no paid term is saved (0); the trial end
        // date is not compared here, which isUserTryoutInvalidate does.
        return isPersonal() && getTermOfUse() == 0;
    }

    /**
     * 散户、试用期间已过期返回真
     */
    public static boolean isUserTryoutInvalidate() {
        long tryoutOfUse = getLong(USER_TRYOUT_OF_USE);
        long termOfUse = getLong(USER_TERM_OF_USE);
        // Example: a personal user with term 0, trial end 1,000 and current time 2,000 gives true.
        // If no trial end was saved it reads 0, so any personal user without a term is reported as
        // expired.
        return isPersonal() && termOfUse == 0 && System.currentTimeMillis() >= tryoutOfUse;

    }

    public static long getUseExpiredDate() {
        // Teachers and students use the unified expiry date from login. A personal user gets the
        // term when it is non-zero, else the trial end. For example, term 0 and trial 5,000 give
        // 5,000.
        if (!isPersonal()) {
            return getLong(USER_EXPIRED_DATE);
        } else {
            //散户 有到期时间就算购买
            if (getTermOfUse() != 0) {
                return getTermOfUse();
            } else {
                return getTryoutUse();
            }
        }
    }

    //获取用户邮箱
    public static String getEmail() {
        return getString(USER_EMAIL);
    }

    //保存用户邮箱
    public static void saveEmail(String email) {
        saveString(USER_EMAIL, email);
    }

    //保存Cookie
    public static void saveCookie(String url, String cookie) {
        // The URL itself is the preference key in the same file, so cleanUser also removes
        // cookies. getCookie returns "" for a URL with no saved cookie.
        saveString(url, cookie);
    }

    //获取用户cookie
    public static String getCookie(String url) {
        return getString(url);
    }

    private static void saveString(String key, String value) {
        // apply writes in the background and reports no result.
        getEditor().putString(key, value);
        getEditor().apply();
    }

    private static boolean saveStringWithCallback(String key, String value) {
        // commit writes synchronously and returns whether the write succeeded, which
        // saveUserGroups passes on to its callers.
        getEditor().putString(key, value);
        return getEditor().commit();
    }

    private static String getString(String key) {
        // Absent keys read as "".
        String restore = getSharedPreferences().getString(key, "");
        return restore;
    }

    private static void saveLong(String key, long value) {
        getEditor().putLong(key, value);
        getEditor().apply();
    }

    private static long getLong(String key) {
        // Absent keys read as 0, which the trial and term checks treat as "not set".
        long restore = getSharedPreferences().getLong(key, 0);
        return restore;
    }

    private static long getLongDefaultTimeMillis(String key) {
        long restore = getSharedPreferences().getLong(key, 0);
        // A stored or default 0 is replaced by the current time at the moment of the call.
        if (restore == 0) {
            restore = System.currentTimeMillis();
        }
        return restore;
    }

    private static void saveInt(String key, int value) {
        getEditor().putInt(key, value);
        getEditor().apply();
    }

    private static int getInt(String key) {
        // Absent keys read as 0.
        int restore = getSharedPreferences().getInt(key, 0);
        return restore;
    }

    private static SharedPreferences getSharedPreferences() {
        if (mSharedPreferences == null) {
            mSharedPreferences = MyApplication.getInstance()
                    .getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    private static SharedPreferences.Editor getEditor() {
        if (mEditor == null) {
            // Going through getSharedPreferences makes sure the preferences instance exists before
            // the editor is made.
            mEditor = getSharedPreferences().edit();
        }
        return mEditor;
    }

    public static void cleanUser() {
        // Clears every key in the file, including profile, groups, VIP, module flags and cookies,
        // and commits synchronously.
        getEditor().clear();
        getEditor().commit();
    }

    /**
     * An entry with the same id is replaced and every other entry is marked inactive; if none
     * matches, data is appended, and other entries are still deactivated. With no stored groups
     * the list holds only data. The list comes from getUserGroups, so the saved order includes its
     * index-1 swap. The result is saveUserGroups' commit result.
     */
    public static boolean updateUserGroupInfo(UserGroupBean data) {

        List<UserGroupBean> list = getUserGroups();
        if (list != null && list.size() > 0) {
            boolean isContain = false;
            UserGroupBean bean;
            for (int i = 0; i < list.size(); i++) {
                bean = list.get(i);
                if (bean.getId() == data.getId()) {
                    list.set(i, data);
                    isContain = true;
                } else {
                    bean.setActive(false);
                }

            }
            if (!isContain) {
                list.add(data);
            }
        } else {
            list = new ArrayList<>();
            list.add(data);

        }
        return saveUserGroups(list);

    }

    /**
     * First finds the currently selected normal team. If the deleted team is that team,
     * personal-type entries are activated, other entries are deactivated, and the personal entry
     * is returned. Otherwise the selected normal team is returned, or null when the selection was
     * personal or none. A null argument returns null.
     */
    public static cn.selritor.notepad.bean.UserGroupBean removeUserGroupInfo(cn.selritor.notepad.bean.UserGroupBean data) {
        if (data != null) {
            boolean isContain = false;
            int deleteIndex = 0;
            UserGroupBean newActiveTeam = null;
            //当前选择组id
            String selectGroupId = getCurrentGroupId();
            if (!TextUtils.isEmpty(selectGroupId)) {
                newActiveTeam = getUserGroupByGroupId(selectGroupId);
            }
            List<UserGroupBean> list = getUserGroups();
            if (list != null && list.size() > 0) {
                UserGroupBean bean;
                for (int i = 0; i < list.size(); i++) {
                    bean = list.get(i);

                    // 当前选择的团队被删除 激活并获取到个人信息
                    if (newActiveTeam != null && data.getId() == newActiveTeam.getId()) {
                        if (bean.getTeamType() == TeamTypeEnum.PERSONAL.getNum()) {
                            bean.setActive(true);
                            newActiveTeam = bean;
                        } else {
                            bean.setActive(false);
                        }

                    }

                    // If ids repeat, the last matching index is the one removed.
                    if (bean.getId() == data.getId()) {
                        deleteIndex = i;
                        isContain = true;
                    }
                }
                if (isContain) {
                    list.remove(deleteIndex);
                }
                // The list is saved even when no entry matched. If removal leaves it empty,
                // saveUserGroups skips the write, so the old list stays stored.
                saveUserGroups(list);
            }
            return newActiveTeam;

        }

        return null;
    }

    /**
     * Only the first active group of type personal, add-item, sub-item or normal decides the
     * result. Active groups of other types are skipped. The result is "" unless that group is
     * normal, in which case it is its id as text.
     */
    public static String getCurrentGroupId() {
        List<UserGroupBean> groups = getUserGroups();
        String selectGroupId = "";
        if (groups != null && groups.size() != 0) {
            for (UserGroupBean group : groups) {
                if (group.isActive()) {
                    if (group.getTeamType() == TeamTypeEnum.PERSONAL.getNum()
                            || group.getTeamType() == TeamTypeEnum.ADD_ITEM.getNum()
                            || group.getTeamType() == TeamTypeEnum.SUB_ITEM.getNum()) {
                        break;
                    }
                    if (group.getTeamType() == TeamTypeEnum.NORMAL.getNum()) {
                        selectGroupId = group.getId() + "";
                        break;
                    }
                }
            }
        }
        return selectGroupId;
    }

    public static UserGroupBean getUserGroupByGroupId(String groupId) {
        long id;
        // A null, empty or non-numeric id makes Long.parseLong throw, and the method returns null.
        try {
            id = Long.parseLong(groupId);
        } catch (Exception e) {
            return null;
        }
        List<UserGroupBean> groups = getUserGroups();

        if (groups == null || groups.size() == 0) {
            return null;
        }
        // Searches the reordered list from getUserGroups, skips null entries and returns the first
        // id match.
        for (UserGroupBean group : groups) {
            if (group != null && group.getId() == id) {
                return group;
            }
        }
        return null;
    }
}
