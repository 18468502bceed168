/*
 * Requests a team code for a group through TeamCodeModel and hands the resulting
 * CreateTeamCodeBean, or the error message, to TeamCodeView, skipping the view call whenever mView
 * is null.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.CreateTeamCodeBean;
import cn.selritor.notepad.model.TeamCodeModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.view.TeamCodeView;

public class TeamCodePresenter extends BasePresenter<TeamCodeView, TeamCodeModel> {
    public TeamCodePresenter(TeamCodeView mView) {
        super(mView);
    }

    @Override
    public TeamCodeModel getModel() {
        return new TeamCodeModel();
    }

    public void createTeamCode(String groupId) {
        mModel.createTeamCode(groupId, new IResponseView<CreateTeamCodeBean>() {
            @Override
            public void onSuccess(CreateTeamCodeBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.createTeamCodeSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // The failure is logged with both code and message before the view is told,
                // because the view itself only receives errorMsg.
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.createTeamCodeFailure(errorMsg);
                }
            }
        });
    }

}
