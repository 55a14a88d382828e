/*
 * Reads and writes typed values in the SharedPreferences file named ACCOUNT through one cached
 * instance. getInstance keeps that instance in a static map. getValue and putValue choose the
 * typed preference call from the Java type of the default or stored value, so a key has to be read
 * with a default of the type it was written with.
 */
package com.elrifen.home.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.ArrayMap;

public final class AccountPreferences {

    /**
     * Holds at most one entry, under the key ACCOUNT.
     */
    public static final ArrayMap instances = new ArrayMap();
    public final SharedPreferences preferences;

    public AccountPreferences(Context context) {
        this.preferences = context.getSharedPreferences("ACCOUNT", Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's Context is used; later calls return the cached instance whatever
     * Context they pass.
     */
    public static synchronized AccountPreferences getInstance(Context context) {
        AccountPreferences prefs = (AccountPreferences)instances.get("ACCOUNT");
        if (prefs == null) {
            prefs = new AccountPreferences(context);
            instances.put("ACCOUNT", prefs);
        }
        return prefs;
    }

    // The type of the default value selects which preference getter is used.
    public final Object getValue(String key, Object defaultValue) {
        boolean isString = defaultValue instanceof String;

        if (isString) {
            return preferences.getString(key, (String)defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer)defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean)defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float)defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long)defaultValue);
        }
        // A null or unsupported default reads the key as a String with a null default.
        return preferences.getString(key, null);
    }

    public final void putValue(String key, Object value) {
        boolean isString = value instanceof String;

        if (isString) {
            preferences.edit().putString(key, (String)value).apply();
        } else if (value instanceof Integer) {
            preferences.edit().putInt(key, (Integer)value).apply();
        } else if (value instanceof Boolean) {
            preferences.edit().putBoolean(key, (Boolean)value).apply();
        } else if (value instanceof Float) {
            preferences.edit().putFloat(key, (Float)value).apply();
        } else if (value instanceof Long) {
            preferences.edit().putLong(key, (Long)value).apply();
        } else {
            // Any other type is stored as its toString() text, so it reads back only as a String.
            preferences.edit().putString(key, value.toString()).apply();
        }
    }
}
