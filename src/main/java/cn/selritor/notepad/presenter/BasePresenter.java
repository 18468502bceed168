package cn.selritor.notepad.presenter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.model.BaseModel;
import cn.selritor.notepad.view.IBaseView;

/**
 * Holds the view and its model. mView is nulled in destroy, so callbacks check it before use.
 * mContext is the view's own context when it is an Activity or an attached Fragment, otherwise
 * the application.
 */
public abstract class BasePresenter<V extends IBaseView, M extends BaseModel> implements IBasePresenter {
    protected V mView;
    protected M mModel;
    protected Context mContext;

    public BasePresenter(V mView) {
        this.mView = mView;
        this.mModel = getModel();
        if (mView instanceof Context) {
            mContext = (Context) mView;
        } else if (mView instanceof Fragment) {
            mContext = ((Fragment) mView).getContext();
        }
        if (mContext == null) {
            mContext = MyApplication.getInstance();
        }
    }

    public abstract M getModel();

    @Override
    public void destroy() {
        mView = null;
    }
}
