/*
 * Loads a group's member list and transfers the group to friendId, passing each typed reply to
 * GroupMemberView. Both requests follow the same shape. The model gets an IResponseView whose
 * callbacks skip delivery when mView is null, and whose failure branch passes only errorMsg and
 * drops the server code.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.GroupMemberBean;
import cn.selritor.notepad.model.GroupMemberModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.GroupMemberView;

public class GroupMemberPresenter extends BasePresenter<GroupMemberView, GroupMemberModel> {
    public GroupMemberPresenter(GroupMemberView mView) {
        super(mView);
    }

    @Override
    public GroupMemberModel getModel() {
        return new GroupMemberModel();
    }

    public void getGroupMember(String groupId) {
        mModel.getGroupMember(groupId, new IResponseView<GroupMemberBean>() {
            @Override
            public void onSuccess(GroupMemberBean bean) {
                if (mView != null) {
                    mView.getGroupMemberSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getGroupMemberFailure(errorMsg);
                }
            }
        });
    }

    public void transferGroup(String groupId, String friendId) {
        // Neither groupId nor friendId is handed back. The view receives only the BaseStringBean
        // and must keep its own record of the chosen member.
        mModel.transferGroup(groupId, friendId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    mView.transferGroupSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.transferGroupFailure(errorMsg);
                }
            }
        });
    }
}
