/*
 * Thin static wrappers over the app's default SharedPreferences, so callers read or write one
 * typed value by key without holding a preferences object. Each call looks the store up again from
 * the given Context, and getters return the supplied default when the key is absent.
 */
package com.galvavia.gpandroid.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefs {
    private static SharedPreferences getPrefs(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static String getString(Context ctx, String name, String default_value) {
        return getPrefs(ctx).getString(name, default_value);
    }

    public static int getInt(Context ctx, String name, int default_value) {
        return getPrefs(ctx).getInt(name, default_value);
    }

    public static boolean getBoolean(Context ctx, String name, boolean default_value) {
        return getPrefs(ctx).getBoolean(name, default_value);
    }

    public static float getFloat(Context ctx, String name, float default_value) {
        return getPrefs(ctx).getFloat(name, default_value);
    }

    public static void setString(Context ctx, String name, String value) {
        // commit() writes synchronously before returning, so a later getter in the same process
        // sees the new value; the int and float setters behave the same way.
        getPrefs(ctx).edit().putString(name, value).commit();
    }

    public static void setInt(Context ctx, String name, int value) {
        getPrefs(ctx).edit().putInt(name, value).commit();
    }

    public static void setFloat(Context ctx, String name, float value) {
        getPrefs(ctx).edit().putFloat(name, value).commit();
    }
}
