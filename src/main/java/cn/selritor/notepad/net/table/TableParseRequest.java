/*
 * Sends a string as the body of a table-recognition request and turns the JSON reply into one
 * TableParseBean.TableInfo for the callback. The static block runs once when the class first loads
 * and sets up the shared TableParseClient with its app key and secret, so it is ready before the
 * first tableParse call. Each outcome, whether a transport failure, an unparsable body, an empty
 * table list or an exception, leads to exactly one onResult call, which passes null for every case
 * except success. callback may be null.
 */
package cn.selritor.notepad.net.table;

import cn.selritor.notepad.bean.TableParseBean;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;

import com.alibaba.cloudapi.sdk.constant.SdkConstant;
import com.alibaba.cloudapi.sdk.model.ApiCallback;
import com.alibaba.cloudapi.sdk.model.ApiRequest;
import com.alibaba.cloudapi.sdk.model.ApiResponse;
import com.alibaba.cloudapi.sdk.model.HttpClientBuilderParams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

public class TableParseRequest {

    static {
        HttpClientBuilderParams httpClientBuilderParams = new HttpClientBuilderParams();
        httpClientBuilderParams.setAppKey("YOUR_APP_KEY");
        httpClientBuilderParams.setAppSecret("YOUR_APP_SECRET");
        TableParseClient.getInstance().init(httpClientBuilderParams);
    }

    public static void tableParse(String imgSrc, TableParseCallback callback) {
        // The string must be non-null. It is encoded with CLOUDAPI_ENCODING, the charset also used
        // to decode the reply.
        TableParseClient.getInstance().tableParse(imgSrc.getBytes(SdkConstant.CLOUDAPI_ENCODING), new ApiCallback() {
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
                    // Logs the full decoded body through HLog.maxPrint before parsing, so the body
                    // is decoded twice.
                    HLog.maxPrint("TAG", new String(response.getBody(), SdkConstant.CLOUDAPI_ENCODING));
                    TableParseBean searchQuestionBean = GsonUtil.fromJson(new String(response.getBody(), SdkConstant.CLOUDAPI_ENCODING), TableParseBean.class);
                    // A null table list makes isEmpty throw, and the catch still reports null.
                    if (searchQuestionBean == null || searchQuestionBean.getPrism_tablesInfo().isEmpty()) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                        return;
                    }
                    // With a null callback the merge is skipped entirely.
                    if (callback != null) {
                        // merge the cells of all recognized tables into a single table
                        TableParseBean.TableInfo tableInfo = new TableParseBean.TableInfo(searchQuestionBean.getPrism_tablesInfo().stream().map(TableParseBean.TableInfo::getCellInfos).flatMap(Collection::stream).collect(Collectors.toCollection(ArrayList::new)));

                        // Cells keep their order, table by table. Example: tables with 3 and 4
                        // cells become one TableInfo of 7 cells, with the first table's 3 cells
                        // first.
                        callback.onResult(tableInfo);
                    }
                } catch (Exception e) {
                    // Any exception during decoding, parsing or merging is turned into a null
                    // result so the caller is still notified.
                    if (callback != null) {
                        callback.onResult(null);
                    }
                    e.printStackTrace();
                }
            }
        });
    }


}
