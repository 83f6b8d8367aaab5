package data;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.RenderScript;

import com.main.Utils.ImageHelper;
import com.welneza.neon.BitmapHolderCallback;

/**
 * A loaded page bitmap, blurred off the main thread and then handed to its callback on the main
 * thread. A newer page sets cancelled, and a cancelled holder is not shown.
 */
public class BitmapHolder {
    public volatile Bitmap bitmap;
    public volatile boolean cancelled;

    public BitmapHolder(final Bitmap bitmap, final BitmapHolderCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RenderScript rs = RenderScript.create(callback.viewer);
                BitmapHolder.this.bitmap = ImageHelper.blurAndScale(bitmap, 5.0F, 0.2F, rs);
                rs.destroy();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onReady(BitmapHolder.this);
                    }
                });
            }
        }).start();
    }
}
