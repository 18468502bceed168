/*
 * Static entry point that sends a text string as the body of a paper-cut request and reduces the
 * JSON reply to one AssistSearchQuestionBean. The static block runs once when the class first
 * loads. It gives the shared PaperCutClient its app key and secret, so the client is set up before
 * the first paperCut call. Every outcome, whether a transport failure, an unparsable body, an
 * empty list or an exception, ends in exactly one onResult call, which passes null unless a
 * question was found. callback may be null.
 */
package cn.selritor.notepad.net.paper;

import cn.selritor.notepad.bean.AssistSearchQuestionArrayBean;
import cn.selritor.notepad.util.GsonUtil;

import com.alibaba.cloudapi.sdk.constant.SdkConstant;
import com.alibaba.cloudapi.sdk.model.ApiCallback;
import com.alibaba.cloudapi.sdk.model.ApiRequest;
import com.alibaba.cloudapi.sdk.model.ApiResponse;
import com.alibaba.cloudapi.sdk.model.HttpClientBuilderParams;

public class PaperCutRequest {

    static {
        HttpClientBuilderParams httpClientBuilderParams = new HttpClientBuilderParams();
        httpClientBuilderParams.setAppKey("YOUR_APP_KEY");
        httpClientBuilderParams.setAppSecret("YOUR_APP_SECRET");
        PaperCutClient.getInstance().init(httpClientBuilderParams);
    }

    public static void paperCut(String text, PaperCutCallback callback) {
        // The text is encoded with the SDK's CLOUDAPI_ENCODING, the same charset later used to
        // decode the reply. text must be non-null.
        PaperCutClient.getInstance().paperCut(text.getBytes(SdkConstant.CLOUDAPI_ENCODING), new ApiCallback() {
            @Override
            public void onFailure(ApiRequest request, Exception e) {
                if (callback != null) {
                    callback.onResult(null);
                }
                e.printStackTrace();
            }

            @Override
            public void onResponse(ApiRequest request, ApiResponse response) {
                try {
                    AssistSearchQuestionArrayBean searchQuestionBean = GsonUtil.fromJson(new String(response.getBody(), SdkConstant.CLOUDAPI_ENCODING), AssistSearchQuestionArrayBean.class);
                    // If the bean's list is null, isEmpty throws, and the catch below still
                    // reports null.
                    if (searchQuestionBean == null || searchQuestionBean.geList().isEmpty()) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                        return;
                    }
                    if (callback != null) {
                        // Only the first question is passed on, and the others are dropped.
                        callback.onResult(searchQuestionBean.geList().get(0));
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                    e.printStackTrace();
                }
            }
        });
    }


}
