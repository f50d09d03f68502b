/*
 * Wraps one private SharedPreferences file, opened once per instance, for string reads and writes
 * and int reads, each read falling back to the given default when the key is absent.
 */
package com.example.IVRS.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: the logged-in centre (user_id), the language and the screens' flags.
 */
public class SharedPrefHelper {
    public static final String PREFS_NAME = "IVRS";
    private final SharedPreferences prefs;

    public SharedPrefHelper(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void setString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }
}
