package cn.selritor.notepad.net;

import androidx.annotation.Nullable;

import cn.selritor.notepad.util.GsonUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Marker body for list requests: ListIntercept replaces it with its Gson JSON, which is also
 * what it writes when sent as it is.
 */
public class ListRequestBody extends RequestBody {

    @Nullable
    @Override
    public MediaType contentType() {
        return MediaType.parse("application/json");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.writeUtf8(GsonUtil.toJson(this));
    }
}
