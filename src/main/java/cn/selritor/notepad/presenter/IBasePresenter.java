package cn.selritor.notepad.presenter;

/**
 * Presenter type of BaseActivity/BaseFragment. destroy is called when the view is destroyed.
 */
public interface IBasePresenter {
    void destroy();
}
