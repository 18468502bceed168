/*
 * Loads a group's member list and removes members from it, reporting to MemberListView. The list
 * load uses a typed IResponseView. Removal uses IRequestCallback, parses the raw reply itself and
 * treats only code 200 as success. Both paths skip the view when mView is null.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.MemberListBean;
import cn.selritor.notepad.model.MemberListModel;
import cn.selritor.notepad.net.IRequestCallback;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.view.MemberListView;

public class MemberListPresenter extends BasePresenter<MemberListView, MemberListModel> {
    public MemberListPresenter(MemberListView mView) {
        super(mView);
    }

    @Override
    public MemberListModel getModel() {
        return new MemberListModel();
    }

    public void getData(String groupId) {
        // The MemberListBean goes to the view unread. Failure passes errorMsg and drops the server
        // code.
        mModel.getData(groupId, new IResponseView<MemberListBean>() {
            @Override
            public void onSuccess(MemberListBean bean) {
                if (mView != null) {
                    mView.getDataSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getDataFailure(errorMsg);
                }
            }
        });
    }

    /**
     * json is the finished AddGroupPeopleBean body (group id and the member ids to remove).
     */
    public void removeGroupMember(String json) {
        mModel.removeGroupPeople(json, new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                if (mView == null) return;
                // A parsed bean with code 200 is success. Another code or a null parse is failure.
                // For example, code 500 gives removeGroupMemberFailure with that bean's message,
                // and a null parse gives removeGroupMemberFailure(null).
                BaseStringBean bean = GsonUtil.fromJson(success, BaseStringBean.class);
                if (bean != null && bean.getCode() == 200) {
                    mView.removeGroupMemberSuccess(bean);
                } else {
                    mView.removeGroupMemberFailure(bean == null ? null : bean.getMessage());
                }
            }

            @Override
            public void onError(String error, String msg) {
                if (mView != null) {
                    mView.removeGroupMemberFailure(msg);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (mView != null) {
                    // throwable.getMessage() can be null, so removeGroupMemberFailure may receive
                    // null from this path too.
                    mView.removeGroupMemberFailure(throwable.getMessage());
                }
            }
        }, mContext);
    }
}
