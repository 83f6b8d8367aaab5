package data;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.welneza.neon.BitmapHolderCallback;

/**
 * A loaded page bitmap, handed to its callback on the main thread. A newer page sets cancelled,
 * and a cancelled holder is not shown.
 */
public class BitmapHolder {
    public final Bitmap bitmap;
    public volatile boolean cancelled;

    public BitmapHolder(Bitmap bitmap, BitmapHolderCallback callback) {
        this.bitmap = bitmap;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onReady(BitmapHolder.this);
            }
        });
    }
}
