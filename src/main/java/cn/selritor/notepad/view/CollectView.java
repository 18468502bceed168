/*
 * Callbacks for loading the collection list: a CollectBean on success or an error string.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.CollectBean;

public interface CollectView extends IBaseView {
    /**
     * 获取列表数据 成功
     */
    void getDataSuccess(CollectBean baseBean);

    /**
     * 获取列表数据 失败
     */
    void getDataFailure(String error);

}
