/*
 * Sends group-membership requests through SelectContactModel with raw-string IRequestCallback
 * responses. Each success body is parsed with GsonUtil, and the bean's code field decides the
 * outcome. A response counts as success only when it parses and its code is 200. A parsed non-200
 * body, an onError call or an onFailure throwable all go to the view's failure method with
 * whatever message is available. The base presenter's mContext is passed along with each model
 * call.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.AddGroupPeopleBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.CreateGroupCatBean;
import cn.selritor.notepad.model.SelectContactModel;
import cn.selritor.notepad.net.IRequestCallback;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.view.SelectContactView;

import java.util.List;

public class SelectContactPresenter extends BasePresenter<SelectContactView, SelectContactModel> {
    public SelectContactPresenter(SelectContactView mView) {
        super(mView);
    }

    @Override
    public SelectContactModel getModel() {
        return new SelectContactModel();
    }

    /**
     * json is the finished AddGroupPeopleBean body.
     */
    public void addGroupMember(String json) {
        mModel.addGroupPeople(json, new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                if (mView == null) return;
                BaseStringBean bean = GsonUtil.fromJson(success, BaseStringBean.class);
                // Example: a body parsing to code 500 takes the else branch and reports its
                // message. When fromJson yields null, the view receives null as the message.
                if (bean != null && bean.getCode() == 200) {
                    mView.addGroupMemberSuccess(bean);
                } else {
                    mView.addGroupMemberFailure(bean == null ? null : bean.getMessage());
                }
            }

            @Override
            public void onError(String error, String msg) {
                if (mView != null) {
                    // Only msg is forwarded; the error argument is dropped.
                    mView.addGroupMemberFailure(msg);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (mView != null) {
                    // The throwable's own message is forwarded and may be null.
                    mView.addGroupMemberFailure(throwable.getMessage());
                }
            }
        }, mContext);
    }

    /**
     * Creates a group chat with the given user ids (sent as "ids").
     */
    public void createGroupCat(List<String> ids) {
        // The ids list is wrapped in an AddGroupPeopleBean, the same body type addGroupMember
        // receives, but here it is serialized by the presenter rather than by the caller.
        AddGroupPeopleBean body = new AddGroupPeopleBean();
        body.setIds(ids);
        mModel.createGroupCat(GsonUtil.toJson(body), new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                if (mView == null) return;
                CreateGroupCatBean bean = GsonUtil.fromJson(success, CreateGroupCatBean.class);
                // Same rule as addGroupMember: only a parsed body with code 200 succeeds, but it
                // is parsed as CreateGroupCatBean.
                if (bean != null && bean.getCode() == 200) {
                    mView.createGroupCatSuccess(bean);
                } else {
                    mView.createGroupCatFailure(bean == null ? null : bean.getMessage());
                }
            }

            @Override
            public void onError(String error, String msg) {
                if (mView != null) {
                    mView.createGroupCatFailure(msg);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (mView != null) {
                    mView.createGroupCatFailure(throwable.getMessage());
                }
            }
        }, mContext);
    }
}
