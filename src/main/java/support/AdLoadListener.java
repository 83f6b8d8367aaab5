package support;

import com.welneza.neon.WallpaperListViewer;

import listeners.BannerListener;

/** The banner of WallpaperListViewer: shown once loaded. */
public class AdLoadListener extends BannerListener {
    public AdLoadListener(WallpaperListViewer activity) {
        super(activity);
    }
}
