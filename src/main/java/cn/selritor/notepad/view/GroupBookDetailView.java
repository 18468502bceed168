/*
 * Callbacks for a group homework detail screen: loading the detail, assigning homework and
 * deleting assigned homework.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseBooleanBean;
import cn.selritor.notepad.bean.GroupBookPicBean;
import cn.selritor.notepad.bean.VoiceBean;

/**
 * Assigning and deleting declare no failure method of their own; failure(String) is the only other
 * error callback here.
 */
public interface GroupBookDetailView extends IBaseView {

    /**
     * 获取作业详情 成功
     */
    void onGetBookDetailSuccess(GroupBookPicBean mList);

    /**
     * 获取作业详情 失败
     */
    void onGetBookDetailFail(String error);

    /**
     * 布置作业
     */
    void correctingTaskSuccess(VoiceBean baseBean);

    /**
     * 删除布置的作业
     */
    void deleteCorrectingSuccess(BaseBooleanBean baseBean, String userGroupId);

    /**
     * 请求失败
     */
    void failure(String error);

}
