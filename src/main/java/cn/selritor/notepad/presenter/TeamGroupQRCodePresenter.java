/*
 * Asks TeamGroupQRCodeModel to create a team code for a group, then passes the CreateTeamCodeBean
 * to onCodeSuccess or the error message to onCodeFail, each only while mView is not null. The
 * model call has the same shape as TeamCodePresenter.createTeamCode. This class reports through
 * different view callbacks and does not log failures.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.CreateTeamCodeBean;
import cn.selritor.notepad.model.TeamGroupQRCodeModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.TeamGroupQRCodeView;

public class TeamGroupQRCodePresenter extends BasePresenter<TeamGroupQRCodeView, TeamGroupQRCodeModel> {
    public TeamGroupQRCodePresenter(TeamGroupQRCodeView mView) {
        super(mView);
    }

    @Override
    public TeamGroupQRCodeModel getModel() {
        return new TeamGroupQRCodeModel();
    }

    public void createTeamCode(String groupId){
        mModel.createTeamCode(groupId, new IResponseView<CreateTeamCodeBean>() {
            @Override
            public void onSuccess(CreateTeamCodeBean bean) {
                super.onSuccess(bean);
                if(mView != null){
                    mView.onCodeSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if(mView != null){
                    mView.onCodeFail(errorMsg);
                }
            }
        });
    }
}
