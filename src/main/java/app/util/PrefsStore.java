/*
 * Keeps the app's settings in one private SharedPreferences file. Plain values are typed by the
 * default or value passed in, and objects go through JsonUtils as JSON strings. init must run
 * first, because every method uses prefs.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Type;

/**
 * The app's key-value store: plain values by the type of their default, objects as JSON.
 */
public class PrefsStore {
    private static final String FILE_NAME = "imewear_prefs";
    private static final PrefsStore INSTANCE = new PrefsStore();
    private SharedPreferences prefs;

    public static PrefsStore getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        Object value;
        if (defValue instanceof Integer) {
            value = prefs.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = prefs.getLong(key, (Long) defValue);
        } else if (defValue instanceof Boolean) {
            value = prefs.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            value = prefs.getFloat(key, (Float) defValue);
        } else {
            value = prefs.getString(key, defValue == null ? null : defValue.toString());
        }
        return (T) value;
    }

    /**
     * Uses the same type branches as get. apply() writes to disk in the background.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public <T> T getObject(String key, Class<T> clazz) {
        return (T) JsonUtils.fromJson(prefs.getString(key, null), clazz);
    }

    @SuppressWarnings("unchecked")
    public <T> T getObjectByType(String key, Type type) {
        // Takes a Type rather than a Class, so generic types such as lists can be read back.
        return (T) JsonUtils.fromJsonType(prefs.getString(key, null), type);
    }

    public void putObject(String key, Object value) {
        prefs.edit().putString(key, value == null ? null : JsonUtils.toJson(value)).apply();
    }

    public void remove2(String key) {
        prefs.edit().remove(key).apply();
    }
}
