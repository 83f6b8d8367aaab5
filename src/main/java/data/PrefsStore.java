package data;

import android.content.Context;
import android.content.SharedPreferences;

import com.welneza.neon.App;

/** The neon screens' settings: values are written as strings and read back as numbers. */
public class PrefsStore {
    public static SharedPreferences prefs() {
        return App.instance.getSharedPreferences("neon", Context.MODE_PRIVATE);
    }

    /** The value as a number; 0 when missing or not a number. */
    public static int getInt(String key) {
        try {
            return Integer.parseInt(prefs().getString(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
