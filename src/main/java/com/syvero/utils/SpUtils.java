/*
 * Wraps a private-mode SharedPreferences file. setParam picks the put method from the runtime type
 * of the value, and getParam picks the get method from the runtime type of the default, so a key
 * has to be read back with a default of the type it was written with.
 */
package com.syvero.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores and reads a value in a named shared preferences file, by the type of the value or of
 * the default.
 */
public class SpUtils {

    public static void setParam(String fileName, Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        // Boolean, Integer, Long and Float use their typed puts; anything else, a Double included,
        // is stored as its toString text, and a null value as a null string.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // getParam right after this already sees the new value.
        editor.apply();
    }

    public static Object getParam(String fileName, Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // For example, a value stored as 5L and read with the default 0 (an Integer) goes to
        // getInt, which throws ClassCastException for a stored long.
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // Any other default, null included, ends here; a non-String default such as 2.5 fails this
        // cast with ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }
}
