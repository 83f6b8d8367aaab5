/*
 * Holds app-wide constants and a settable API key, and builds the on-disk path of a downloaded
 * image from the private files folder, the app_dir string resource and the image id.
 * isImageDownloaded checks that same path, so both depend on App.instance being set.
 */
package com.main.Utils;

import com.main.minimal_wallpaper.App;
import com.main.minimal_wallpaper.R;

import java.io.File;

import runtime.NullChecks;

public final class Constants {
    public static final Constants INSTANCE = new Constants();
    public static String API_KEY;
    public static final int dataVersion = 5;
    public static final int wlps_per_page = 50;
    public static final String THUMBNAILS_FOLDER_URL = "https://cdn.gallery.example";
    public static final int INTERSTITIAL_DELAY_SECONDS = 30;

    private Constants() {
    }

    public final String getAPI_KEY() {
        // An unset key never yields a value; the call fails instead, so setAPI_KEY must run first.
        String str = API_KEY;
        if (str != null) {
            return str;
        }
        NullChecks.throwUninitializedPropertyAccess("API_KEY");
        throw null;
    }

    public final void setAPI_KEY(String str) {
        NullChecks.checkNotNullParameter(str, "<set-?>");
        API_KEY = str;
    }

    public final String getDownloadPath(Image wlp) {
        NullChecks.checkNotNullParameter(wlp, "wlp");
        String privateFolderPath = FileUtils.getPrivateFolderPath();
        App app = App.instance;
        // Example: image id 42 gives "<files dir>/<app_dir>/42.jpg".
        return privateFolderPath + "/" + app.getString(R.string.app_dir) + "/" + wlp.getId() + ".jpg";
    }

    public final boolean isImageDownloaded(Image image) {
        NullChecks.checkNotNullParameter(image, "image");
        String str = getDownloadPath(image);
        // Only the file's existence is tested, not its size or contents.
        return new File(str).exists();
    }
}
