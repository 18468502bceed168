/*
 * Callbacks reporting whether deleting a collected note succeeded, with the server bean or an
 * error.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseStringBean;

public interface CollectPictureDetailView extends IBaseView {
    /**
     * 删除收藏笔记 成功
     */
    void deleteCollectSuccess(BaseStringBean baseBean);

    /**
     * 删除收藏笔记 失败
     */
    void deleteCollectFailure(String error);

}
