package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseBean;
import cn.selritor.notepad.bean.PublishTeacherBean;

/**
 * Loading the teacher's classes and submitting a publish task each report success or failure.
 * Failures pass a message.
 */
public interface CommitPublishView extends IBaseView {

    /**
     * 获取班级列表 老师 数据 成功
     */
    void getMyTeamSuccess(PublishTeacherBean publishTeacherBean);

    /**
     * 获取班级列表 老师 数据 失败
     */
    void getMyTeamFailure(String error);

    /**
     * 提交发布任务
     */
    void submitTaskSuccess(BaseBean baseBean);

    /**
     * 提交发布任务 失败
     */
    void submitTaskFailure(String error);

}
