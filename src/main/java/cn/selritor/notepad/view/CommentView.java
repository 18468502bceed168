/*
 * Callbacks for loading a comment list; success also carries a position index along with the
 * CommentBean.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.CommentBean;

public interface CommentView extends IBaseView {
    /**
     * 获取列表数据 成功
     */
    void getDataSuccess(CommentBean baseBean, int position);

    /**
     * 获取列表数据 失败
     */
    void getDataFailure(String error);

}
