/*
 * Shared API-gateway client that POSTs a raw byte body to one fixed path and reports the reply
 * asynchronously through an SDK ApiCallback. init sets the scheme and host before delegating, so
 * it must run before paperCut. PaperCutRequest's static block makes that call.
 */
package cn.selritor.notepad.net.paper;

import com.alibaba.cloudapi.sdk.client.HttpApiClient;
import com.alibaba.cloudapi.sdk.enums.HttpMethod;
import com.alibaba.cloudapi.sdk.enums.Scheme;
import com.alibaba.cloudapi.sdk.model.ApiCallback;
import com.alibaba.cloudapi.sdk.model.ApiRequest;
import com.alibaba.cloudapi.sdk.model.HttpClientBuilderParams;

public class PaperCutClient extends HttpApiClient {

    public final static String HOST = "subject12.market.alicloudapi.com";

    /**
     * Created eagerly when the class loads. Creating it does not call init.
     */
    static PaperCutClient instance = new PaperCutClient();

    public static PaperCutClient getInstance() {
        return instance;
    }

    /**
     * Forces HTTPS and the fixed HOST, whatever the caller set on the params, unless a setting
     * (notepad.papercut.url, else notepad.base.url) points the service elsewhere.
     */
    @Override
    public void init(HttpClientBuilderParams httpClientBuilderParams) {
        String url = System.getProperty("notepad.papercut.url", System.getProperty("notepad.base.url", "https://" + HOST));
        httpClientBuilderParams.setScheme(url.startsWith("http://") ? Scheme.HTTP : Scheme.HTTPS);
        // Only the leading scheme is removed, so anything after the host, such as a path, stays in
        // the host value.
        httpClientBuilderParams.setHost(url.replaceFirst("^https?://", ""));
        super.init(httpClientBuilderParams);
    }


    public void paperCut(byte[] body,ApiCallback apiCallback) {
        String path = "/educationservice/papercut";
        ApiRequest request = new ApiRequest(HttpMethod.POST_BODY,path,body);
        // Returns at once, and the result arrives later on the callback.
        sendAsyncRequest(request, apiCallback);
    }


}
