/*
 * Callbacks for an interactive message screen, with a success and failure pair each for loading,
 * deleting one item and resetting all. deleteSuccess hands the id back so the matching row can be
 * found.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseBooleanBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.InteractiveMessageBean;

public interface InteractiveMessageView extends IBaseView {
    void getDataSuccess(InteractiveMessageBean bean);

    void getDataFailure(String error);

    /** id is the comment id that was deleted. */
    void deleteSuccess(BaseBooleanBean bean, String id);

    void deleteFailure(String error);

    /**
     * Takes no id because it covers every message at once.
     */
    void resetSuccessAll(BaseStringBean bean);

    void resetFailure(String error);
}
