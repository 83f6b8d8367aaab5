/*
 * Turns off the system's enforced contrast behind the navigation and status bars; these Window
 * methods exist only from API 29, which BaseAdActivity checks before calling them.
 */
package com.main.minimal_wallpaper;

import android.view.Window;

public abstract class WindowContrastUtils {
    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }
}
