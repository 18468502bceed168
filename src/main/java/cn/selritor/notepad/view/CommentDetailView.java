package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseBooleanBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.WindowDetailBean;
import cn.selritor.notepad.room.DrawDot;

import java.util.ArrayList;

/**
 * Most actions report a success and failure pair, and failures pass a message string. Loading book
 * codes also has a count callback and a finished callback. Deleting an assigned task passes back
 * the group id it applied to.
 */
public interface CommentDetailView extends IBaseView {

    /**
     * 获取本地书上的码 成功
     */
    void getBookPointCodeSuccess(ArrayList<DrawDot> pointBeans);

    /**
     * 获取本地书上的码 失败
     */
    void getBookPointCodeFailure(String error);

    /**
     * 发布的笔记个数
     */
    void getBookPointCountSize(int codeSize);

    /**
     * 获取评论详情 成功
     */
    void getCommentDetailSuccess(WindowDetailBean baseBean);

    /**
     * 获取评论详情 失败
     */
    void getCommentDetailFailure(String error);

    /**
     * 首页收藏 成功
     */
    void collectionSuccess(BaseBooleanBean baseBean);

    /**
     * 首页收藏 失败
     */
    void collectionFailure(String error);

    /**
     * 发布 成功
     */
    void publishSuccess(BaseBooleanBean baseBean);

    /**
     * 发布 失败
     */
    void publishFailure(String error);

    /**
     * 置顶 成功
     */
    void topWindowSuccess(BaseBooleanBean baseBean);

    /**
     * 置顶 失败
     */
    void topWindowFailure(String error);

    /**
     * 布置作业 成功
     */
    void correctingTaskSuccess(BaseStringBean baseBean);

    /**
     * 布置作业 失败
     */
    void correctingTaskFailure(String error);

    /**
     * 删除布置的作业 成功
     */
    void deleteCorrectingSuccess(BaseBooleanBean baseBean, String userGroupId);

    /**
     * 删除布置的作业 失败
     */
    void deleteCorrectingFailure(String error);

    /**
     * 获取书上码完成
     */
    void getBookPointCodeFinished();

}
