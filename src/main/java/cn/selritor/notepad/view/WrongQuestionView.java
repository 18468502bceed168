/*
 * One request's result: success gives the wrong-question bean, error gives the message.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.WrongQuestionBean;

public interface WrongQuestionView extends IBaseView {
    void success(WrongQuestionBean bean);

    void error(String error);
}
