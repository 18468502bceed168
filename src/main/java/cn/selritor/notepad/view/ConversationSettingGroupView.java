package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.GroupInfoBean;

/**
 * Team info failure and icon upload success also pass the team id, so the implementer knows which
 * team a result is for. Settings update has a success callback only.
 */
public interface ConversationSettingGroupView extends IBaseView {

    /**
     * 获取班级详细信息 成功
     */
    void getTeamInfoSuccess(GroupInfoBean groupInfoBean);

    /**
     * 获取班级详细信息 失败
     */
    void getTeamInfoFailure(String error, String teamId);

    /**
     * 推出班级 成功
     */
    void quitGroupSuccess(BaseStringBean baseStringBean);

    /**
     * 推出班级 失败
     */
    void quitGroupFailure(String error);

    /**
     * 增加组员 成功
     */
    void addGroupMemberSuccess(BaseStringBean baseStringBean);

    /**
     * 增加组员 失败
     */
    void addGroupMemberFailure(String error);

    /**
     * 更新用户设置 成功
     */
    void onUpdateUserInfoSettingSuccess();

    /**
     * 上传班级头像 成功
     */
    void uploadTeamIconSuccess(BaseStringBean baseStringBean, String teamId);

    /**
     * 上传班级头像 失败
     */
    void uploadTeamIconFailure(String error);

}
