/*
 * Typed result callback that receives either a parsed bean or a string code with an error message.
 */
package cn.selritor.notepad.net;

public interface IResponse<T> {
    /**
     * @param code 状态码
     */
    void onFailure(String code, String errorMsg);

    void onSuccess(T bean);

}
