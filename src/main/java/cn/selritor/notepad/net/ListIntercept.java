/*
 * OkHttp interceptor that rewrites requests whose body is a ListRequestBody. It serializes that
 * body with Gson into an application/json body and resends the request as a POST. All other
 * requests pass through unchanged.
 */
package cn.selritor.notepad.net;

import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 自定义list拦截器来处理 list数据，将ListRequestBody转为json请求体
 */
public class ListIntercept implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        if (body instanceof ListRequestBody) {
            HLog.e("ListRequestBody的请求");
            ListRequestBody listRequestBody = (ListRequestBody) body;
            String contentType = "application/json";
            // The whole ListRequestBody object is serialized, so the JSON sent is built from its
            // fields.
            String json = GsonUtil.toJson(listRequestBody);
            RequestBody jsonStr = RequestBody.create(MediaType.parse(contentType), json);
            // Uses newBuilder().post, so the method becomes POST even if the request was built
            // with another method.
            request = request.newBuilder()
                    .post(jsonStr)
                    .build();
        }
        // Reached for every request, rewritten or not, so the chain always goes on.
        return chain.proceed(request);
    }
}
