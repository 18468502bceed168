/*
 * Empty implementation of IResponse, so callers override only the callbacks they need.
 */
package cn.selritor.notepad.net;

public class IResponseView<T> implements IResponse<T> {
    @Override
    public void onFailure(String code, String errorMsg) {

    }

    @Override
    public void onSuccess(T bean) {

    }
}
