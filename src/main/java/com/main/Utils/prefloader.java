package com.main.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept as strings in the app's preferences (seeds, counters, flags).
 */
public final class prefloader {
    private prefloader() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static void SavePref(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The stored string, or "" when there is none. */
    public static String LoadPrefString(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    /** The stored number, or 0 when there is none or it is not a number. */
    public static int LoadPref(String key, Context context) {
        try {
            return Integer.parseInt(LoadPrefString(key, context));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
