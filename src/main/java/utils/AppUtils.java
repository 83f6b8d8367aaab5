/*
 * Holds the display size in pixels in two static fields, which measureScreen fills from the
 * context's display metrics; until it is called, both read 0.
 */
package utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen size in pixels, as last measured. */
public class AppUtils {
    public static int screenWidth;
    public static int screenHeight;

    public static void measureScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
