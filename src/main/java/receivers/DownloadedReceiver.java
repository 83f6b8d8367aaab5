/*
 * Watches for broadcasts about one WallpaperDetailFragment's wallpaper. When a broadcast's "id"
 * extra equals that wallpaper's id, it launches LoadLocalImageCoroutine for the fragment on the
 * main dispatcher. Any other broadcast has no effect.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.LoadLocalImageCoroutine;
import app.ui.WallpaperDetailFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * When the page's wallpaper has been downloaded, shows the downloaded full image.
 */
public final class DownloadedReceiver extends BroadcastReceiver {
    public final WallpaperDetailFragment fragment;

    public DownloadedReceiver(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before the fragment has a wallpaper are ignored, as are
        // broadcasts for other ids; a missing extra reads as 0, so it only matches a wallpaper
        // whose id is 0.
        if (this.fragment.wallpaper != null && intent.getIntExtra("id", 0) == this.fragment.wallpaper.getId()) {
            // Each match builds a new scope of its own on the main dispatcher, so the coroutine
            // runs on the main thread and is not a child of any other job.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadLocalImageCoroutine(this.fragment, null));
        }
    }
}
