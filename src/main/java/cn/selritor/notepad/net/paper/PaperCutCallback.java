/*
 * Receives the first recognized question, or null on any failure.
 */
package cn.selritor.notepad.net.paper;

import cn.selritor.notepad.bean.AssistSearchQuestionBean;

public interface PaperCutCallback {
    void onResult(AssistSearchQuestionBean assistSearchQuestionBean);
}
