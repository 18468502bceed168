/*
 * Looks up a team by its team code and joins a team by group id, passing each typed reply to
 * JoinNewTeamView. This class keeps no state between the two calls, so joinNewTeam needs the group
 * id from its caller.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.JoinTeamGetGroupInfoBean;
import cn.selritor.notepad.bean.ServerUserGroupBean;
import cn.selritor.notepad.model.JoinNewTeamModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.JoinNewTeamView;

public class JoinNewTeamPresenter extends BasePresenter<JoinNewTeamView, JoinNewTeamModel> {
    public JoinNewTeamPresenter(JoinNewTeamView mView) {
        super(mView);
    }

    @Override
    public JoinNewTeamModel getModel() {
        return new JoinNewTeamModel();
    }

    /**
     * Looks a team up by its team code (typed or scanned).
     */
    public void getGroupInfo(String teamCode) {
        // teamCode goes to the model unchanged. A failed lookup passes only errorMsg, so the view
        // cannot tell one server code from another.
        mModel.getGroupInfo(teamCode, new IResponseView<JoinTeamGetGroupInfoBean>() {
            @Override
            public void onSuccess(JoinTeamGetGroupInfoBean bean) {
                if (mView != null) {
                    mView.getGroupInfoSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getGroupInfoFailure(errorMsg);
                }
            }
        });
    }

    public void joinNewTeam(String groupId) {
        // On success the view receives the ServerUserGroupBean for the joined group. On failure it
        // receives only errorMsg. Nothing reaches the view once mView is null.
        mModel.joinNewTeam(groupId, new IResponseView<ServerUserGroupBean>() {
            @Override
            public void onSuccess(ServerUserGroupBean bean) {
                if (mView != null) {
                    mView.joinNewTeamSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.joinNewTeamFailure(errorMsg);
                }
            }
        });
    }
}
