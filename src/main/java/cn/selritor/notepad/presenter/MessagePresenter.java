/*
 * Requests info for the targets in a MessageGroupIdBean and gives the parsed MessageGroupInfoBean
 * to MessageView. The model returns the raw reply through IRequestCallback, so this class parses
 * it itself. It maps the three outcomes, parsed reply, server error and thrown failure, onto one
 * success method and one failure method.
 */
package cn.selritor.notepad.presenter;

import android.content.Context;

import cn.selritor.notepad.bean.MessageGroupIdBean;
import cn.selritor.notepad.bean.MessageGroupInfoBean;
import cn.selritor.notepad.model.MessageModel;
import cn.selritor.notepad.net.IRequestCallback;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.view.MessageView;

public class MessagePresenter extends BasePresenter<MessageView, MessageModel> {
    public MessagePresenter(MessageView mView) {
        super(mView);
    }

    @Override
    public MessageModel getModel() {
        return new MessageModel();
    }

    /**
     * Names and avatars for the conversation targets in bean, parsed from the raw reply.
     */
    public void getGroupInfo(MessageGroupIdBean bean, Context context) {
        mModel.getGroupInfo(bean, new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                if (mView == null) return;
                // The reply is parsed directly as MessageGroupInfoBean. Code 200 is success. Any
                // other code, or a null parse, becomes getGroupInfoFailure, with null as the
                // message when parsing returned null.
                MessageGroupInfoBean info = GsonUtil.fromJson(success, MessageGroupInfoBean.class);
                if (info != null && info.getCode() == 200) {
                    mView.getGroupInfoSuccess(info);
                } else {
                    mView.getGroupInfoFailure(info == null ? null : info.getMessage());
                }
            }

            @Override
            public void onError(String error, String msg) {
                if (mView != null) {
                    mView.getGroupInfoFailure(msg);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (mView != null) {
                    // throwable.getMessage() can be null, so getGroupInfoFailure may receive null
                    // from this path too.
                    mView.getGroupInfoFailure(throwable.getMessage());
                }
            }
        }, context);
    }
}
