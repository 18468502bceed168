/*
 * Callbacks for the notebook screen: book and form metadata, cloud books, materials for a book,
 * and renaming, sealing and deleting books. Most requests pair a success call with an error
 * string. The metadata loads use loadFromDatabase in place of error text, and creating a book from
 * a code reports success only.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.CloudBookBean;
import cn.selritor.notepad.bean.NoteBookBean;
import cn.selritor.notepad.bean.NoteFormMetaBean;
import cn.selritor.notepad.bean.NoteTeaMaterialBean;

import java.util.List;

public interface NoteView extends IBaseView {
    void getAllBookMetaDataSuccess(NoteBookBean bean);

    /** Printed-form metadata of all books, to be stored locally. */
    void getAllNoteFormMetaSuccess(List<NoteFormMetaBean> beans);

    /** The metadata request failed: go on with what is stored locally. */
    void loadFromDatabase();

    void getCloudBookSuccess(CloudBookBean bean, boolean needNotify);

    void getCloudBookFailure(String error);

    void getCodeCreatBookSuccess();

    /**
     * bookId comes back with the result so it can be matched to the book it was asked for.
     */
    void getNoteTeaMaterialSuccess(NoteTeaMaterialBean bean, String bookId);

    void getNoteTeaMaterialFailure(String error);

    void renameBookSuccess(BaseStringBean bean);

    void renameBookFailure(String error);

    void sealedBookSuccess(BaseStringBean bean);

    void sealedBookFailure(String error);

    void deleteBookSuccess(BaseStringBean bean);

    void deleteBookFailure(String error);
}
