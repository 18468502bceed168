/*
 * Reads and changes a group's manager switches and disbands groups, forwarding each model reply to
 * GroupManagerView. Each call gives the model an IResponseView that checks mView before calling
 * the matching success or failure method, so replies that come after the view is gone are dropped.
 * Every failure passes only errorMsg and ignores the server code.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.GroupManagerStatusBean;
import cn.selritor.notepad.bean.GroupManagerStatusSetBean;
import cn.selritor.notepad.model.GroupManagerModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.GroupManagerView;

public class GroupManagerPresenter extends BasePresenter<GroupManagerView, GroupManagerModel> {
    public GroupManagerPresenter(GroupManagerView mView) {
        super(mView);
    }

    @Override
    public GroupManagerModel getModel() {
        return new GroupManagerModel();
    }

    public void getGroupManagerStatus(String groupId) {
        // The status bean is passed to the view as returned and is not read here.
        mModel.getGroupManagerStatus(groupId, new IResponseView<GroupManagerStatusBean>() {
            @Override
            public void onSuccess(GroupManagerStatusBean bean) {
                if (mView != null) {
                    mView.getGroupManagerStatusSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getGroupManagerStatusFailure(errorMsg);
                }
            }
        });
    }

    /**
     * The view gets the switch state the server reports, with the type that was toggled.
     */
    public void setGroupManagerStatus(String groupId, String type) {
        mModel.setGroupManagerStatus(groupId, type, new IResponseView<GroupManagerStatusSetBean>() {
            @Override
            public void onSuccess(GroupManagerStatusSetBean bean) {
                if (mView != null) {
                    // Only bean.isData() is passed on; nothing else in GroupManagerStatusSetBean
                    // is read.
                    mView.setGroupManagerStatusSuccess(bean.isData(), type);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.setGroupManagerStatusFailure(errorMsg);
                }
            }
        });
    }

    public void disbandGroup(String groupId) {
        mModel.disbandGroup(groupId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    // groupId is captured from the call and handed back with the bean, so the view
                    // knows which group the reply is for without reading the bean.
                    mView.disbandGroupSuccess(bean, groupId);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.disbandGroupFailure(errorMsg);
                }
            }
        });
    }
}
