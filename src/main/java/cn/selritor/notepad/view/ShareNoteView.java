/*
 * Reports sharing to all groups, as success or error text, and closing group sharing, which
 * reports success only.
 */
package cn.selritor.notepad.view;

public interface ShareNoteView extends IBaseView {
    void onShareAllGroupSuceess();

    void onShareAllGroupFail(String error);

    void onCloseShareGroupSuceess();
}
