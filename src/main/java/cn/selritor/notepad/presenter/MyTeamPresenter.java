/*
 * Loads the teams selected by the type string and passes the MyCreateJoinTeamBean or the error
 * message to MyTeamView.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.MyCreateJoinTeamBean;
import cn.selritor.notepad.model.MyTeamModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.MyTeamView;

public class MyTeamPresenter extends BasePresenter<MyTeamView, MyTeamModel> {
    public MyTeamPresenter(MyTeamView mView) {
        super(mView);
    }

    @Override
    public MyTeamModel getModel() {
        return new MyTeamModel();
    }

    /**
     * type "1": teams I created, "2": teams I joined.
     */
    public void getMyTeamData(String type) {
        // type goes to the model as given and is not checked here. A reply that arrives after
        // mView is null is dropped.
        mModel.getMyTeamData(type, new IResponseView<MyCreateJoinTeamBean>() {
            @Override
            public void onSuccess(MyCreateJoinTeamBean bean) {
                if (mView != null) {
                    mView.getMyTeamSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getMyTeamFailure(errorMsg);
                }
            }
        });
    }
}
