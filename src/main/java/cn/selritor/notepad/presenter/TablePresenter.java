/*
 * Drives create, extra-data, list, fetch, update, rename and delete requests for custom books
 * built from a cover image and a PDF. Each method passes its arguments and an IResponseView to
 * TableModel. Successful replies go to an operation-specific TableView method. Every failure goes
 * to the single mView.onFailure(errorMsg) callback, so errors reach the view the same way whatever
 * the operation. Several methods echo their own id or name arguments to the view instead of
 * reading them from the reply, and every view call is skipped while mView is null.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.CloudCustomBookBean;
import cn.selritor.notepad.bean.PdfMapperBody;
import cn.selritor.notepad.bean.PdfMapperResponse;
import cn.selritor.notepad.model.TableModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.TableView;

import java.io.File;

public class TablePresenter extends BasePresenter<TableView, TableModel> {

    public TablePresenter(TableView mView) {
        super(mView);
    }

    @Override
    public TableModel getModel() {
        return new TableModel();
    }

    /**
     * cover, pdf, width, height and pointType are forwarded untouched; no validation or null check
     * happens here, so any such checks are left to the model.
     */
    public void createBook(File cover,
                           File pdf,
                           String name,
                           String school,
                           int width,
                           int height,
                           int pointType) {
        mModel.create(cover,
                pdf,
                name,
                school,
                width,
                height,
                pointType,
                new IResponseView<BaseStringBean>(){
                    @Override
                    public void onSuccess(BaseStringBean bean) {
                        super.onSuccess(bean);
                        if (mView != null) {
                            // The string payload of the reply goes to the view as is; this method
                            // does not interpret it.
                            mView.createBookSuccess(bean.getData());
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (mView != null) {
                            mView.onFailure(errorMsg);
                        }
                    }
                });
    }

    /**
     * Only entity reaches the model; id is not sent with the request and is captured by the
     * callback solely so createBookExtraSuccess receives the same id the caller supplied.
     */
    public void createBookExtra(String id, PdfMapperBody entity){
        mModel.extra(entity, new IResponseView<BaseStringBean>(){
            @Override
            public void onSuccess(BaseStringBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.createBookExtraSuccess(id);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.onFailure(errorMsg);
                }
            }
        });
    }

    public void list(){
        mModel.list(new IResponseView<CloudCustomBookBean>(){
            @Override
            public void onSuccess(CloudCustomBookBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    // The list from getData() is passed through directly, with no special case for
                    // an empty result.
                    mView.querySuccess(bean.getData());
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.onFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Looks up one entry by id and hands the getData() part of the PdfMapperResponse to
     * getSuccess.
     */
    public void get(String id){
        mModel.get(id, new IResponseView<PdfMapperResponse>(){
            @Override
            public void onSuccess(PdfMapperResponse bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.getSuccess(bean.getData());
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.onFailure(errorMsg);
                }
            }
        });
    }

    /**
     * As in createBookExtra, only entity is sent; the id given to updateSuccess is whatever the
     * caller passed, not a value taken from entity or from the reply.
     */
    public void update(String id, PdfMapperBody entity){
        mModel.update(entity, new IResponseView<BaseStringBean>(){
            @Override
            public void onSuccess(BaseStringBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.updateSuccess(id);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null){
                    mView.onFailure(errorMsg);
                }
            }
        });
    }

    public void rename(String id, String name){
        mModel.rename(id, name, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    // id and name come from the arguments, not from the reply, whose body is not
                    // read.
                    mView.renameSuccess(id, name);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.onFailure(errorMsg);
                }
            }
        });
    }

    public void delete(String id){
        mModel.delete(id, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if(mView != null){
                    // As with rename, the id reported to the view is the argument itself and the
                    // reply body is ignored.
                    mView.deleteSuccess(id);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if(mView != null){
                    mView.onFailure(errorMsg);
                }
            }
        });
    }


}
