/*
 * Shares one Gson instance for all JSON conversion. Parse failures become null or a list instead
 * of an exception, and each failure is logged through HLog.
 */
package cn.selritor.notepad.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtil {
    /**
     * Gson instances are thread-safe and keep no per-call state, so one static instance serves
     * every caller.
     */
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Returns null for null, empty or unparsable text.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            HLog.e("GsonUtil.fromJson: " + e.getMessage());
            return null;
        }
    }

    /**
     * Parses a JSON array into a mutable list; unparsable text gives an empty list.
     */
    public static <T> List<T> parseString2List(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            // Each array element is converted on its own. A non-array top level or a bad element
            // throws, and the catch then returns the elements added before the failure, which may
            // be none.
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(GSON.fromJson(element, clazz));
            }
        } catch (Exception e) {
            HLog.e("GsonUtil.parseString2List: " + e.getMessage());
        }
        return list;
    }
}
