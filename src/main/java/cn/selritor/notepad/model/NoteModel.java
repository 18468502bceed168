/*
 * Issues the notebook requests: listing all books and cloud books, creating a book from an edition
 * and material code, fetching a book's material details, and renaming, sealing and deleting. Every
 * method is one POST_JSON RequestParams chain on the BASE_APP_API base. Each chain hands the
 * caller's IResponseView to the request together with the bean class the reply is read as. The
 * four write operations all expect BaseStringBean, and the class declares no fields.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.CloudBookBean;
import cn.selritor.notepad.bean.NoteBookBean;
import cn.selritor.notepad.bean.NoteTeaMaterialBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class NoteModel extends BaseModel {

    public void getAllBookInfo(IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_ALL_BOOK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(NoteBookBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * Unlike the other methods, the callback comes first here, followed by editionId, bookName and
     * materialCode, all sent as strings under keys of the same names.
     */
    public void toCodeCreatBook(IResponseView iResponse, String editionId, String bookName, String materialCode) {
        new RequestParams()
                .setUrl(GlobalUrl.API_ADD_BOOK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("editionId", editionId)
                .addParams("bookName", bookName)
                .addParams("materialCode", materialCode)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * Same shape as getAllBookInfo, but it posts to API_CLOUD_BOOK and reads the reply as
     * CloudBookBean.
     */
    public void getCloudBookInfo(IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_CLOUD_BOOK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(CloudBookBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * bookId is the only parameter, and the reply is read as NoteTeaMaterialBean.
     */
    public void getNoteTeaMaterial(String bookId, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_NOTE_TEA_MATERIAL_BY_ID)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .setOnResponseClass(NoteTeaMaterialBean.class)
                .setOnResponse(iResponse)
                .request();//课本详情
    }

    /**
     * Both bookId and bookName go out as given; no trimming or empty-name check is done before
     * sending.
     */
    public void renameBook(String bookId, String bookName, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_RENAME_BOOK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .addParams("bookName", bookName)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    public void sealedBook(String bookId, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_SEALED_BOOK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * type is an int forwarded unchanged beside bookId, with no check on its range here.
     */
    public void deleteBook(String bookId, int type, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_DELETE_BOOK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .addParams("type", type)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}
