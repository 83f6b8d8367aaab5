/*
 * Downloads wallpaper files and keeps a JSON list of the downloaded items under the "downloads"
 * setting. download streams the url to the item's local path on a new thread. On the main thread
 * it then replaces any record with the same id and reports the path. getAll filters those records
 * down to files that still exist, and that is the list the auto changer cycles through.
 */
package data;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import callbacks.DownloadCallback;
import models.ImageItem;

/** The downloaded wallpapers: each item's file at its local path, recorded in the settings. */
public class WallpaperRepository {
    public static boolean isDownloaded(ImageItem item) {
        // Only checks that the file exists, so any file already at the item's title-and-id path
        // counts as downloaded.
        return item != null && new File(item.getLocalPath()).exists();
    }

    /** Fetches item.url to its local path off the main thread; answers on the main thread. */
    public static void download(ImageItem item, DownloadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(item.getLocalPath());
                // Creates the Pictures subfolder on first use, since FileOutputStream cannot
                // create missing folders.
                file.getParentFile().mkdirs();
                try (InputStream in = new URL(item.url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    in.transferTo(out);
                } catch (Exception e) {
                    // The partial file is deleted so that isDownloaded does not report a broken
                    // download.
                    file.delete();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(0);
                        }
                    });
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs only after the copy succeeded: any entry with the same id is
                        // removed and the item appended, so downloading again keeps one entry per
                        // id and moves it to the end.
                        List<ImageItem> all = recorded();
                        all.removeIf(new Predicate<ImageItem>() {
                            @Override
                            public boolean test(ImageItem recordedItem) {
                                return recordedItem.id == item.id;
                            }
                        });
                        all.add(item);
                        PrefsStore.putString("downloads", new Gson().toJson(all));
                        callback.onDone(file.getPath());
                    }
                });
            }
        }).start();
    }

    /** Recorded items whose files still exist. */
    public static List<ImageItem> getAll() {
        List<ImageItem> all = new ArrayList<>();
        for (ImageItem item : recorded()) {
            if (isDownloaded(item)) all.add(item);
        }
        return all;
    }

    static List<ImageItem> recorded() {
        List<ImageItem> all = new Gson().fromJson(PrefsStore.prefs().getString("downloads", "[]"),
                new TypeToken<List<ImageItem>>() {}.getType());
        return all;
    }
}
