/*
 * Fetches team info for a user and passes the model's typed reply to FriendJoinTeamView: the
 * FriendJoinTeamBean on success, and only the error message on failure, with the server code
 * dropped.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.FriendJoinTeamBean;
import cn.selritor.notepad.model.FriendJoinTeamModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.FriendJoinTeamView;

public class FriendJoinTeamPresenter extends BasePresenter<FriendJoinTeamView, FriendJoinTeamModel> {
    public FriendJoinTeamPresenter(FriendJoinTeamView mView) {
        super(mView);
    }

    @Override
    public FriendJoinTeamModel getModel() {
        return new FriendJoinTeamModel();
    }

    public void getAllTeamInfo(String userId) {
        // Each reply callback checks mView first, so a reply that arrives while no view is set is
        // dropped.
        mModel.getAllTeamInfo(userId, new IResponseView<FriendJoinTeamBean>() {
            @Override
            public void onSuccess(FriendJoinTeamBean bean) {
                if (mView != null) {
                    mView.getAllTeamInfoSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getAllTeamInfoFailure(errorMsg);
                }
            }
        });
    }
}
