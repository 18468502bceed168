/*
 * Converts a JSON response string into objects with Gson, either as a single object or as a list.
 * parseList parses straight into an array class and wraps it with Arrays.asList, which gives a
 * fixed-size list. parseList2 walks a JsonArray and converts each element into a growable
 * ArrayList.
 */
package cn.selritor.notepad.net;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResponseParser<T> {
    T parse(Gson gson, String response, Class<T> clazz) {
        return gson.fromJson(response, clazz);
    }

    public <T> List<T> parseList(Gson gson, String response, Class<T[]> clazz) {
        T[] array = gson.fromJson(response, clazz);
        List<T> list = Arrays.asList(array);
        return list;
    }

    public <T> List<T> parseList2(Gson gson, String response, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        JsonParser parser = new JsonParser();
        // getAsJsonArray throws IllegalStateException when the top-level JSON value is not an
        // array.
        JsonArray array = parser.parse(response).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }
}
