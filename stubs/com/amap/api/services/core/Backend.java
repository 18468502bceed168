// Part of the AMap search stand-in (no member of the SDK): sends a search to the backend stand-in
// (stubs/server/PlaceApi.java) at the address of the system property notepad.amap.url, else notepad.base.url.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Backend {
    public interface Answer<T> {
        void onAnswer(T data, int code);
    }

    private Backend() {
    }

    /** GETs path with the query off the main thread; the answer's data (or null) and code come back on it. */
    public static <T> void get(String path, Map<String, Object> query, Class<T> type, Answer<T> answer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            T data = null;
            int code;
            try {
                String base = System.getProperty("notepad.amap.url", System.getProperty("notepad.base.url"));
                if (base == null) {
                    throw new IOException("notepad.amap.url is not set");
                }
                StringBuilder url = new StringBuilder(base).append(path).append('?');
                for (Map.Entry<String, Object> e : query.entrySet()) {
                    url.append(e.getKey()).append('=')
                            .append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8)).append('&');
                }
                try (Reader in = new InputStreamReader(new URL(url.toString()).openStream(), StandardCharsets.UTF_8)) {
                    JsonObject o = JsonParser.parseReader(in).getAsJsonObject();
                    code = o.get("code").getAsInt();
                    if (code == 200) {
                        data = new Gson().fromJson(o.get("data"), type);
                        code = AMapException.CODE_AMAP_SUCCESS;
                    }
                }
            } catch (IOException | RuntimeException e) {
                code = -1;
            }
            T found = data;
            int result = code;
            main.post(() -> answer.onAnswer(found, result));
        }, "amap-search").start();
    }
}
