package cn.selritor.notepad.view;

import java.util.ArrayList;

import cn.selritor.notepad.bean.CloudCustomBookBean;
import cn.selritor.notepad.bean.PdfMapperResult2;

/**
 * Callbacks of TablePresenter. Each implementor overrides only the results it asks for, so all but
 * onFailure are empty by default.
 */
public interface TableView extends IBaseView {
    void onFailure(String error);

    default void createBookSuccess(String id) {
    }

    default void createBookExtraSuccess(String id) {
    }

    default void querySuccess(ArrayList<CloudCustomBookBean.DataBean> list) {
    }

    default void getSuccess(PdfMapperResult2 data) {
    }

    default void updateSuccess(String id) {
    }

    default void renameSuccess(String id, String name) {
    }

    default void deleteSuccess(String id) {
    }
}
