/*
 * Keeps a repeating timer on the main-thread handler. onStartCommand reads the interval and arms
 * tick. Each tick first re-arms itself, then applies the next downloaded wallpaper on a worker
 * thread. The next counter persists across ticks, so the downloads are cycled in order. stopTimer
 * and onDestroy both remove the pending tick, so no change fires after the service ends.
 */
package com.welneza.neon;

import android.app.Service;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.List;

import data.PrefsStore;
import data.WallpaperRepository;
import models.ImageItem;

/**
 * The auto wallpaper changer: every "timer" minutes it sets the next downloaded wallpaper on the
 * screens stored under "screen" (0 home and lock, 1 home, 2 lock). runningInstance is set exactly
 * while it runs.
 */
public class myTimerService extends Service {
    public static myTimerService runningInstance;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int next;
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            changeWallpaper();
        }
    };
    public int minutes;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        runningInstance = this;
        startTimer(PrefsStore.getInt("timer"));
        return START_STICKY;
    }

    public void startTimer(int minutes) {
        // Clamps to at least one minute, so a missing or zero "timer" setting, read as 0, gives a
        // 60000 ms interval instead of a tick that repeats at once.
        this.minutes = Math.max(1, minutes);
        // Removing first keeps only one tick pending when the service is started again.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, this.minutes * 60000L);
    }

    public void stopTimer() {
        handler.removeCallbacks(tick);
        runningInstance = null;
        stopSelf();
    }

    public void changeWallpaper() {
        // Re-armed before the early return, so the cycle keeps going even while no downloads
        // exist.
        handler.postDelayed(tick, minutes * 60000L);
        List<ImageItem> all = WallpaperRepository.getAll();
        if (all.isEmpty()) return;
        // Taking the counter modulo the current size keeps the index in range as downloads come
        // and go; for example, next 7 with 3 files picks index 1.
        String path = all.get(next++ % all.size()).getLocalPath();
        int screen = PrefsStore.getInt("screen");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Decoding happens here rather than on the main thread; an unreadable file just
                // skips this tick.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) return;
                // Any value other than 1 or 2, including 0 for a missing setting, sets both home
                // and lock screens.
                int which = screen == 1 ? WallpaperManager.FLAG_SYSTEM : screen == 2 ? WallpaperManager.FLAG_LOCK
                        : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
                try {
                    WallpaperManager.getInstance(myTimerService.this).setBitmap(bitmap, null, true, which);
                } catch (Exception e) {
                    Log.e("myTimerService", "set wallpaper", e);
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        if (runningInstance == this) runningInstance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
