/*
 * Callbacks for sharing a note with members: the list of users who can receive it, and the share
 * action, whose success carries no data.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.ShareNoteGroupBean;

public interface ShareNote2MembersView extends IBaseView {
    void onGetShareUsersSuccess(ShareNoteGroupBean bean);

    void onGetShareUsersFail(String error);

    void onDoShareSuccess();

    void onDoShareFail(String error);
}
