package downloads;

import android.view.View;

import com.main.Utils.Image;
import com.main.minimal_wallpaper.App;
import com.main.minimal_wallpaper.SlideShowActivity;

/**
 * Ends the options sheet's wait for the download: the options show once the file is on disk (and
 * the download is announced), the info view when it failed.
 */
public final class SheetDownloadListener implements callbacks.DownloadCallback {
    public final SlideShowActivity activity;
    public final View infoView;
    public final View loading;
    public final View wallpaperView;
    public final Image image;
    public final View options;

    public SheetDownloadListener(SlideShowActivity activity, View infoView, View loading, View wallpaperView, Image image, View options) {
        this.activity = activity;
        this.infoView = infoView;
        this.loading = loading;
        this.wallpaperView = wallpaperView;
        this.image = image;
        this.options = options;
    }

    @Override
    public final void onSuccess() {
        this.activity.downloader = null;
        if (this.loading != null) {
            this.loading.setVisibility(View.GONE);
        }
        if (this.options != null) {
            this.options.setVisibility(View.VISIBLE);
        }
        App.instance.sendAction(this.image.getId(), "ACTION_WALLPAPER_DOWNLOADED");
    }

    /** Called on the image loader's worker thread: the views change on the main thread. */
    @Override
    public final void onError() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.downloader = null;
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
                if (infoView != null) {
                    infoView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
