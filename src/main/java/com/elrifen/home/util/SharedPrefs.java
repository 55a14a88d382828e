/*
 * Wraps Android SharedPreferences, choosing the typed getter or setter from the runtime class of
 * the supplied value. Most calls use a shared "alfred-common" file, opened once and kept in
 * defaultPrefs; getFrom and putTo open a named file on every call. LocalInfoHolder.context must be
 * set before the first call.
 */
package com.elrifen.home.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

import appinfo.LocalInfoHolder;

public final class SharedPrefs {
	/**
	 * The default value picks the typed getter, e.g. 5 gives getInt(key, 5). Any other default
	 * type reads a string with a null default, so the supplied default is not returned.
	 */
	@Nullable
	public static Object getValue(@NonNull SharedPreferences prefs, @NonNull String key, @NonNull Object value) {
		if (value instanceof String) {
			return prefs.getString(key, (String) value);
		} else if (value instanceof Integer) {
			return prefs.getInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			return prefs.getBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			return prefs.getFloat(key, (Float) value);
		} else if (value instanceof Long) {
			return prefs.getLong(key, (Long) value);
		} else return prefs.getString(key, null);
	}

	/**
	 * Null until the first get, put or putRefusedPermissions call opens "alfred-common"; it is
	 * then reused by all three.
	 */
	@Nullable public static SharedPreferences defaultPrefs = null;

	/**
	 * The cast to V is unchecked and erased, so a stored value of another type only fails with
	 * ClassCastException where the caller uses the result.
	 */
	@Nullable
	@SuppressWarnings({"unused", "unchecked"})
	public static <V> V get(@Nullable final String KEY, @NonNull V value) {
		if (defaultPrefs == null) {
			defaultPrefs = LocalInfoHolder.context.getSharedPreferences("alfred-common", Context.MODE_PRIVATE);
		}
		return (V) getValue(defaultPrefs, KEY, value);
	}

	/**
	 * The file is looked up on each call and never cached in defaultPrefs.
	 */
	@Nullable
	@SuppressWarnings({"unused", "unchecked"})
	public static <V> V getFrom(String fileName, @Nullable final String KEY, @NonNull V value) {
		SharedPreferences preferences = LocalInfoHolder.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		return (V) getValue(preferences, KEY, value);
	}

	/**
	 * Any value of another type is stored as its toString(), so it reads back only as a String.
	 * apply() commits the change in memory at once and writes to disk in the background.
	 */
	public static void putValue(SharedPreferences prefs, String key, @NonNull Object value) {
		SharedPreferences.Editor editor;
		if (value instanceof String) {
			editor = prefs.edit().putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor = prefs.edit().putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor = prefs.edit().putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor = prefs.edit().putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor = prefs.edit().putLong(key, (Long) value);
		} else editor = prefs.edit().putString(key, value.toString());
		editor.apply();
	}

	public static <V> void put(@Nullable final String key, @NonNull V value) {
		if (defaultPrefs == null) {
			defaultPrefs = LocalInfoHolder.context.getSharedPreferences("alfred-common", Context.MODE_PRIVATE);
		}
		putValue(defaultPrefs, key, value);
	}

	@SuppressWarnings("unused")
	public static <V> void putTo(String fileName, @Nullable final String key, @NonNull V value) {
		SharedPreferences preferences = LocalInfoHolder.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		putValue(preferences, key, value);
	}

	/**
	 * Writes the set under "refused-permissions" in the default file, replacing any earlier set.
	 */
	public static void putRefusedPermissions(final Set<String> permissions) {
		if (defaultPrefs == null) {
			defaultPrefs = LocalInfoHolder.context.getSharedPreferences("alfred-common", Context.MODE_PRIVATE);
		}
		defaultPrefs.edit().putStringSet("refused-permissions", permissions).apply();
	}
}
