/*
 * Raw callback for a request: a success body string, an error code with a message, or a thrown
 * failure.
 */
package cn.selritor.notepad.net;

public interface IRequestCallback {
    void onSuccess(String success);

    void onError(String error, String msg);

    void onFailure(Throwable throwable);
}
