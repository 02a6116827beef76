package com.nornenix.baselibrary.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nornenix.baselibrary.network.gson.IntegerTypeAdapter;

import java.util.Map;

/**
 * JSON through one Gson, which reads Integer and int fields leniently (IntegerTypeAdapter).
 */
public class JsonUtil {
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
            .registerTypeAdapter(int.class, new IntegerTypeAdapter())
            .create();

    /**
     * Takes both Map<String, String> and Map<String, Object> (nested objects become JSON objects).
     */
    public static String map2Json(Map<String, ?> map) {
        return GSON.toJson(map);
    }

    /**
     * Null for a null, empty or unreadable string.
     */
    public static <T> T json2obj(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
