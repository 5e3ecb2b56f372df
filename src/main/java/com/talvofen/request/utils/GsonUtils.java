/*
 * Converts between JSON text and objects with Gson.
 */
package com.talvofen.request.utils;

import app.util.LogUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson
 */
public class GsonUtils {
    private static String TAG = "GsonUtils";
    public static Gson gson;

    // 解析一个bean对象
    public static <T> T json2Bean(String jsonString, Class<T> bean) {

        // Drops a leading byte order mark so Gson sees plain JSON.
        if (jsonString != null && jsonString.startsWith("\ufeff")) {
            jsonString = jsonString.substring(1);
        }

        T data = null;
        // Parse errors are logged, and null is returned in their place.
        try {
            data = getGson().fromJson(jsonString, bean);
        } catch (Exception e) {
            LogUtils.logWarning(e.getMessage());
        }
        return data;
    }

    public static <T> String bean2Json(T clazz) {
        // Builds a new Gson on every call with HTML escaping off, so characters such as < and &
        // are written as-is, unlike the shared instance.
        return new GsonBuilder().disableHtmlEscaping().create().toJson(clazz);
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

}
