/*
 * Parses a JSON reply string into status and message fields once, in the constructor; after that
 * the getters only read the stored values. Any one of three keys can carry the status. The
 * message, error-message and error-info getters turn null or empty into "", while getResult,
 * getCode and getStatus return whatever was stored.
 */
package cn.selritor.notepad.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.net.ConnectException;

import org.json.JSONObject;

public class ResultData implements Serializable {

    public static final int CODE_SUCCESS = 200;
    private final static String CODE = "code";
    private final static String CODE2 = "result";
    private final static String CODE3 = "StatusCode";
    private static final String ERROR_MSG = "errorMsg";
    private static final String MESSAGE = "message";
    private static final String ERROR_INFO = "Info";
    private int code;
    private String message;
    private String result;
    private String errorMsg;
    private int status;
    private String errorInfo;

    public ResultData(String data) throws Exception {
        JSONObject json = new JSONObject(data);
        // A reply with none of the three status keys is rejected with an empty-message
        // ConnectException. So {"message":"x"} fails, while {"result":"ok"} passes with code left
        // at 0.
        if (!json.has(CODE) && !json.has(CODE2) && !json.has(CODE3)) throw new ConnectException("");
        // isNull is true both for an absent key and for a JSON null, so each field keeps its
        // default of 0 or null in those cases.
        if (!json.isNull(CODE)) code = json.getInt(CODE);
        if (!json.isNull(MESSAGE)) message = json.getString(MESSAGE);
        if (!json.isNull(CODE2)) result = json.getString(CODE2);
        if (!json.isNull(ERROR_MSG)) errorMsg = json.getString(ERROR_MSG);
        if (!json.isNull(CODE3)) status = json.getInt(CODE3);
        if (!json.isNull(ERROR_INFO)) errorInfo = json.getString(ERROR_INFO);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return TextUtils.isEmpty(message) ? "" : message;
    }

    public String getResult() {
        return result;
    }

    public String getErrorMsg() {
        return TextUtils.isEmpty(errorMsg) ? "" : errorMsg;
    }

    public int getStatus() {
        return status;
    }

    public String getErrorInfo() {
        return TextUtils.isEmpty(errorInfo) ? "" : errorInfo;
    }
}
