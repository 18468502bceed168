/*
 * Callbacks for a window detail screen: loading the item and its comments, adding text or voice
 * comments, deleting a voice comment, the correcting task, pinning and deleting the item, and the
 * collect and like actions. Each request has a success call with a bean or flag and a failure call
 * with error text.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseBean;
import cn.selritor.notepad.bean.BaseBooleanBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.WindowDetailBean;
import cn.selritor.notepad.bean.WindowDetailCommentBean;

public interface WindowDetailView extends IBaseView {
    /** id is the voice comment that was deleted. */
    void deleteCorrectingSuccess(BaseBooleanBean bean, String id);

    void deleteCorrectingFailure(String error);

    void correctingTaskSuccess(BaseStringBean bean);

    void correctingTaskFailure(String error);

    void getWindowDetailSuccess(WindowDetailBean bean);

    void getWindowDetailFailure(String error);

    void getWindowCommentSuccess(WindowDetailCommentBean bean);

    void getWindowCommentFailure(String error);

    /**
     * isVoiceComment tells the screen which kind of comment was just added.
     */
    void addWindowCommentSuccess(BaseBean bean, boolean isVoiceComment);

    void addWindowCommentFailure(String error);

    void topWindowSuccess(BaseBooleanBean bean);

    void topWindowFailure(String error);

    void deleteSuccess(BaseBooleanBean bean);

    void deleteFailure(String error);

    void articleIsCollectionSuccess(BaseBooleanBean bean);

    void articleIsCollectionFailure(String error);

    void articleLikeSuccess(BaseBooleanBean bean);

    void articleLikeFailure(String error);

    void deleteCollectSuccess(BaseStringBean bean);

    void deleteCollectFailure(String error);
}
