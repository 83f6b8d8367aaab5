/*
 * Resolves the app's internal files directory once and caches it in a lazy field. The first
 * getPrivateFolderPath call runs DelegateInitializer(0), which reaches the lookup through
 * createPrivateFolderPath; later calls return the stored string without touching App again.
 */
package com.main.Utils;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.main.minimal_wallpaper.App;

import runtime.NullChecks;

public final class FileUtils {
    public static final FileUtils INSTANCE = new FileUtils();
    private static final Lazy privateFolderPath$delegate = LazyKt.lazy(new DelegateInitializer(0));

    private FileUtils() {
    }

    public static String createPrivateFolderPath() {
        return privateFolderPath_delegate$lambda$0();
    }

    public static final String getPrivateFolderPath() {
        Object value = privateFolderPath$delegate.getValue();
        NullChecks.checkNotNullExpressionValue(value, "getValue(...)");
        return (String) value;
    }

    private static final String privateFolderPath_delegate$lambda$0() {
        App app = App.instance;
        // Needs App.instance to be set before the first call.
        return app.getFilesDir().getPath();
    }
}
