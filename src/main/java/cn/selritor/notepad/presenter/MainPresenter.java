/*
 * Backs the main screen. It switches the active team, loads the team list and the bubble count,
 * fetches pending team applications, looks up and joins teams, and logs out. Each method gives the
 * model an anonymous IResponseView and forwards the result to MainView only while mView is set.
 * Failures are handled in three ways. getMyTeam and getBubbleCount only log the code and message
 * through HLog. loginOut treats failure like success. The remaining methods pass the failure to a
 * view method.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.ApplyGroupBean;
import cn.selritor.notepad.bean.BubbleCountBean;
import cn.selritor.notepad.bean.JoinTeamGetGroupInfoBean;
import cn.selritor.notepad.bean.MyTeamBean;
import cn.selritor.notepad.bean.ServerUserGroupBean;
import cn.selritor.notepad.bean.UserGroupBean;
import cn.selritor.notepad.model.MainModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.view.MainView;

public class MainPresenter extends BasePresenter<MainView, MainModel> {
    public MainPresenter(MainView mView) {
        super(mView);
    }

    @Override
    public MainModel getModel() {
        return new MainModel();
    }

    /**
     * Makes bean the active team. The reply carries the new team's IM token; the view saves it and
     * logs in again. On failure the view gets the server code (218: the team no longer exists).
     */
    public void changeTeam(UserGroupBean bean, boolean shareBook) {
        // Only the id and team type of bean go to the model. The callback keeps the whole bean so
        // the failure path can hand it back with the code.
        mModel.changeTeam(bean.getId(), bean.getTeamType(), new IResponseView<ServerUserGroupBean>() {
            @Override
            public void onSuccess(ServerUserGroupBean result) {
                if (mView != null) {
                    // shareBook is never sent to the server; it is captured from the call and
                    // passed through unchanged.
                    mView.onTeamChangeSuccess(result, shareBook);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.onTeamChangeFail(code, errorMsg, bean);
                }
            }
        });
    }

    /** Team list of the user. */
    public void getMyTeam() {
        mModel.getMyTeam(new IResponseView<MyTeamBean>() {
            @Override
            public void onSuccess(MyTeamBean bean) {
                if (mView != null) {
                    mView.getMyTeamSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // The view gets no callback here; the failure is only logged with its code and
                // message.
                HLog.e("getMyTeam failed: " + code + " " + errorMsg);
            }
        });
    }

    public void getBubbleCount() {
        mModel.getBubbleCount(new IResponseView<BubbleCountBean>() {
            @Override
            public void onSuccess(BubbleCountBean bean) {
                if (mView != null) {
                    mView.getBubbleCountSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // As with getMyTeam, a failure never reaches the view; only the log records the
                // code and message.
                HLog.e("getBubbleCount failed: " + code + " " + errorMsg);
            }
        });
    }

    /** Pending team invitations/applications (API_GET_NEW_Apply_GROUP). */
    public void getNoteApply() {
        // The model call and both view methods are the getNewGroupList ones, though this method is
        // named getNoteApply.
        mModel.getNewGroupList(new IResponseView<ApplyGroupBean>() {
            @Override
            public void onSuccess(ApplyGroupBean bean) {
                if (mView != null) {
                    mView.getNewGroupListSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getNewGroupListFailure(errorMsg);
                }
            }
        });
    }

    /** Looks a team up by its team code. */
    public void getGroupInfo(String teamCode) {
        // Same request and callback shape as JoinNewTeamPresenter.getGroupInfo, reporting to
        // MainView instead.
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
        // On success the view receives the ServerUserGroupBean of the joined group; on failure
        // only errorMsg is passed on.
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

    /**
     * Called for a forced logout: the local session is cleared whether or not the server accepts
     * the logout request.
     */
    public void loginOut() {
        mModel.logout(new IResponseView<Object>() {
            @Override
            public void onSuccess(Object bean) {
                if (mView != null) {
                    mView.loginOutSuccess();
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // The failure is logged first, then loginOutSuccess runs exactly as it does on
                // success, so both outcomes end in the same view call.
                HLog.e("logout failed: " + code + " " + errorMsg);
                if (mView != null) {
                    mView.loginOutSuccess();
                }
            }
        });
    }
}
