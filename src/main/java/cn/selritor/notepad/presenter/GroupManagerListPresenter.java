/*
 * Adds or removes group administrators and turns the raw string reply into a result for
 * GroupManagerListView. IRequestCallback reports three outcomes, and the presenter maps all three
 * onto one success method and one failure method.
 */
package cn.selritor.notepad.presenter;

import android.content.Context;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.model.GroupManagerListModel;
import cn.selritor.notepad.net.IRequestCallback;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.view.GroupManagerListView;

import java.util.List;

public class GroupManagerListPresenter extends BasePresenter<GroupManagerListView, GroupManagerListModel> {
    public GroupManagerListPresenter(GroupManagerListView mView) {
        super(mView);
    }

    @Override
    public GroupManagerListModel getModel() {
        return new GroupManagerListModel();
    }

    public void addOrDeletedAdminister(String groupId, List<String> ids, String status, Context context) {
        mModel.addOrDeletedAdminister(groupId, ids, status, new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                if (mView == null) return;
                // A parsed bean with code 200 counts as success. Any other code goes to failure
                // with the bean's message: a reply with code 403 and message "no right" gives
                // addOrDeleteFailure("no right"). A body that GsonUtil parses to null gives
                // addOrDeleteFailure(null).
                BaseStringBean bean = GsonUtil.fromJson(success, BaseStringBean.class);
                if (bean != null && bean.getCode() == 200) {
                    mView.addOrDeleteSuccess(bean);
                } else {
                    mView.addOrDeleteFailure(bean == null ? null : bean.getMessage());
                }
            }

            @Override
            public void onError(String error, String msg) {
                if (mView != null) {
                    mView.addOrDeleteFailure(msg);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (mView != null) {
                    // throwable.getMessage() can be null, so the failure method must accept a null
                    // message from this path as well.
                    mView.addOrDeleteFailure(throwable.getMessage());
                }
            }
        }, context);
    }
}
