/*
 * OkHttp interceptor that resends the same request while the HTTP status is unsuccessful or the
 * body's ResultData code is not 200. It stops after maxRetry extra attempts and returns the last
 * response it received.
 */
package cn.selritor.notepad.net;

import cn.selritor.notepad.bean.ResultData;
import cn.selritor.notepad.util.HLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryIntercept implements Interceptor {

    public int maxRetry;//最大重试次数

    public RetryIntercept(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retryNum = 0;//假如设置为3次重试的话，则最大可能请求4次（默认1次+3次重试）
        Response response = chain.proceed(request);
        HLog.e("Retry num:" + retryNum);
        // If reading the body or a retry throws, the response held at that moment is returned
        // unchanged.
        try {
            // peekBody copies the body without consuming it, so later readers can still read the
            // response.
            ResultData data = new ResultData(response.peekBody(Long.MAX_VALUE).string());
            while ((data.getCode() != 200 || !response.isSuccessful()) && retryNum < maxRetry) {
                retryNum++;
                HLog.e("Retry num:" + retryNum);
                Response next = chain.proceed(request);
                // The previous response is closed only after the next one arrives, which releases
                // its connection.
                response.close();
                response = next;
                data = new ResultData(response.peekBody(Long.MAX_VALUE).string());
            }
            return response;
        } catch (Exception e) {
        }
        return response;
    }
}
