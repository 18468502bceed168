/*
 * Connects the add-contact screen to AddContactModel for three actions: sending a friend request,
 * looking up a team by its code and joining a team. Each method starts one model request and
 * forwards its outcome to a matching success or failure method on the view. Failures pass only the
 * message and drop the code. Looking up and joining are separate requests, and joining takes a
 * groupId, not the team code.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.JoinTeamGetGroupInfoBean;
import cn.selritor.notepad.bean.ServerUserGroupBean;
import cn.selritor.notepad.model.AddContactModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.AddContactView;

public class AddContactPresenter extends BasePresenter<AddContactView, AddContactModel> {
    public AddContactPresenter(AddContactView mView) {
        super(mView);
    }

    /**
     * Called from the BasePresenter constructor before this class's own fields are set, so it must
     * not depend on them.
     */
    @Override
    public AddContactModel getModel() {
        return new AddContactModel();
    }

    public void addContact(String userId, String explain, String remarks) {
        mModel.addContact(userId, explain, remarks, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                // mView is null once destroy has run, and a reply arriving after that is dropped.
                if (mView != null) {
                    mView.addContactSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.addContactFailure(errorMsg);
                }
            }
        });
    }

    public void getGroupInfo(String teamCode) {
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
