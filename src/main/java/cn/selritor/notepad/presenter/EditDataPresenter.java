/*
 * Sends edited text for a group, either as the group's name or as my nickname in it, and reports
 * back to EditDataView. One callback object serves both requests, so both end in the same success
 * and failure calls.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.activity.EditDataActivity;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.model.EditDataModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.EditDataView;

public class EditDataPresenter extends BasePresenter<EditDataView, EditDataModel> {
    public EditDataPresenter(EditDataView mView) {
        super(mView);
    }

    @Override
    public EditDataModel getModel() {
        return new EditDataModel();
    }

    /**
     * type TYPE_EDIT_TEAM_NAME renames the group; TYPE_EDIT_MY_NIKE_NAME sets my nickname in it.
     */
    public void editTeamName(String groupId, String text, int type) {
        IResponseView<BaseStringBean> response = new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    // The view gets the submitted text back, not a value from the reply.
                    mView.editTeamNameSuccess(bean, text);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.editTeamNameFailure(errorMsg);
                }
            }
        };
        // Only TYPE_EDIT_MY_NIKE_NAME picks editTeamNick; any other type, not only
        // TYPE_EDIT_TEAM_NAME, renames the group.
        if (type == EditDataActivity.TYPE_EDIT_MY_NIKE_NAME) {
            mModel.editTeamNick(groupId, text, response);
        } else {
            mModel.editTeamName(groupId, text, response);
        }
    }
}
