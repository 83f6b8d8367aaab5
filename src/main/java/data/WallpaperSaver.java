/*
 * Saves a bitmap to a file as quality-95 JPEG on a new thread. It reports the outcome through the
 * DownloadCallback on the main thread, passing the path back on success and error code 0 on any
 * failure.
 */
package data;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import callbacks.DownloadCallback;

/** Writes a bitmap as JPEG to path off the main thread, then answers on the main thread. */
public class WallpaperSaver {
    public WallpaperSaver(Bitmap bitmap, String path, DownloadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // A null bitmap or a failed compress is turned into an exception, so both take
                    // the same error path as I/O failures.
                    if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) throw new Exception("not saved");
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDone(path);
                        }
                    });
                } catch (Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(0);
                        }
                    });
                }
            }
        }).start();
    }
}
