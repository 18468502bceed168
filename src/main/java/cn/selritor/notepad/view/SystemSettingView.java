/*
 * Tells the settings screen whether logout succeeded; neither call carries data or a message.
 */
package cn.selritor.notepad.view;

public interface SystemSettingView extends IBaseView {
    void logoutSuccess();

    void logoutFailure();
}
