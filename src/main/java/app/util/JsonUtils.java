/*
 * Wraps one shared Gson instance to convert objects to and from JSON text.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public abstract class JsonUtils {
    public static final Gson gson = new Gson();

    /**
     * Null or empty text returns null without calling Gson; other text is parsed, and the caller
     * casts the Object result.
     */
    public static Object fromJson(String json, Class clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, clazz);
    }

    /**
     * Takes a full Type, so generic targets such as a List of some class keep their element type.
     */
    public static Object fromJsonType(String json, Type typeOfT) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }
}
