/*
 * Reads and writes string and boolean settings in the private welmelor_config preferences file,
 * looking the file up through the context on each call.
 */
package com.calvalia.app.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in one preferences file.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "welmelor_config";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null when the key was never set.
     */
    public static String getValue(Context context, String key) {
        return getValue(context, key, null);
    }

    public static String getValue(Context context, String key, String defValue) {
        // getString throws ClassCastException when the key holds a non-string value, such as one
        // stored with setBoolean.
        return get(context).getString(key, defValue);
    }

    /**
     * apply writes to disk in the background, and a read right after already sees the new value in
     * memory.
     */
    public static void setValue(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return get(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }
}
