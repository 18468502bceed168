/*
 * Manages custom note books on the server: uploading a new book with its cover and file, attaching
 * and updating its page mapping, listing, reading, renaming and deleting. Every method builds one
 * RequestParams chain against the app API base and hands the parsed reply to a raw IResponseView.
 * Because the view is raw, its type is never checked against the bean class at compile time. The
 * class keeps no state, and books are referred to by a bookId string.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.CloudCustomBookBean;
import cn.selritor.notepad.bean.PdfMapperBody;
import cn.selritor.notepad.bean.PdfMapperResponse;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

import java.io.File;

public class TableModel extends BaseModel {


    // 自定义笔记(推荐笔记)
    public void create(File cover, File file, String name,
                       String schoolName, int width, int height, int countSize, IResponseView responseView) {

        // POST_FILE sends a multipart form. The cover goes under "img", the book file under
        // "file", and name, school name, width, height and page count go as plain fields. The int
        // fields use the same addParams as the strings.
        new RequestParams()
                .setUrl(GlobalUrl.API_CUSTOM_BOOK)
                .setMethod(RequestMethod.POST_FILE)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParamFiles("img", cover)
                .addParamFiles("file", file)
                .addParams("bookName", name)
                .addParams("schoolName", schoolName)
                .addParams("width", width)
                .addParams("height", height)
                .addParams("countSize", countSize)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(responseView)
                .request();
    }

    // 推荐笔记创建之后的 额外的设置
    public void extra(PdfMapperBody pageList, IResponseView responseView) {

        // The whole PdfMapperBody is serialised as the JSON body via addParamsClass, unlike
        // create's form fields.
        new RequestParams()
                .setUrl(GlobalUrl.API_CUSTOM_BOOK_ATTR)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParamsClass(pageList)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(responseView)
                .request();
    }

    // 推荐笔记列表
    public void list(IResponseView responseView) {

        // Takes no parameters and parses the reply into CloudCustomBookBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_CUSTOM_BOOK_LIST)
                .setMethod(RequestMethod.GET)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(CloudCustomBookBean.class)
                .setOnResponse(responseView)
                .request();
    }

    // 获取推荐笔记页码.
    public void get(String bookId, IResponseView responseView) {

        // Reads the page mapping for one book. The reply type, PdfMapperResponse, pairs with the
        // PdfMapperBody that extra and update send.
        new RequestParams()
                .setUrl(GlobalUrl.API_CUSTOM_BOOK_ATTR_GET)
                .setMethod(RequestMethod.GET)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .setOnResponseClass(PdfMapperResponse.class)
                .setOnResponse(responseView)
                .request();
    }

    // 推荐笔记更新页码
    public void update(PdfMapperBody bean, IResponseView responseView) {

        // Uses the same body shape as extra, but a different endpoint.
        new RequestParams()
                .setUrl(GlobalUrl.API_CUSTOM_BOOK_ATTR_UPDATE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParamsClass(bean)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(responseView)
                .request();
    }

    // 推荐笔记重命名.
    public void rename(String bookId, String bookName, IResponseView responseView) {

        // Uses GET, like get, with bookId and the new bookName passed through addParams.
        new RequestParams()
                .setUrl(GlobalUrl.API_CUSTOM_BOOK_RENAME)
                .setMethod(RequestMethod.GET)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .addParams("bookName", bookName)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(responseView)
                .request();
    }

    // 推荐笔记删除.
    public void delete(String bookId, IResponseView responseView) {

        // Also a GET, with only bookId. The reply is parsed as BaseStringBean, as for the other
        // changes.
        new RequestParams()
                .setUrl(GlobalUrl.API_CUSTOM_BOOK_DELETE)
                .setMethod(RequestMethod.GET)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(responseView)
                .request();
    }


}
