/*
 * Creates a team from teamName, trade and teamNum, all passed to the model as strings. It returns
 * the created group bean to CreateTeamNewView, or the error code and message on failure.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.ServerUserGroupBean;
import cn.selritor.notepad.model.CreateTeamNewModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.CreateTeamNewView;

public class CreateTeamNewPresenter extends BasePresenter<CreateTeamNewView, CreateTeamNewModel> {
    public CreateTeamNewPresenter(CreateTeamNewView mView) {
        super(mView);
    }

    @Override
    public CreateTeamNewModel getModel() {
        return new CreateTeamNewModel();
    }

    /**
     * No argument is checked here; all three go to CreateTeamNewModel as given.
     */
    public void createTeam(String teamName, String trade, String teamNum) {
        mModel.createTeam(teamName, trade, teamNum, new IResponseView<ServerUserGroupBean>() {
            @Override
            public void onSuccess(ServerUserGroupBean bean) {
                if (mView != null) {
                    mView.createTeamSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // The view checks the code first (its first parameter).
                if (mView != null) {
                    mView.createTeamFailure(code, errorMsg);
                }
            }
        });
    }
}
