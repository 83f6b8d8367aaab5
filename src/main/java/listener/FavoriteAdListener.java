package listener;

import com.welneza.neon.ActivityFavoriteViewer;

import listeners.BannerListener;

/** The banner of ActivityFavoriteViewer: shown once loaded. */
public class FavoriteAdListener extends BannerListener {
    public FavoriteAdListener(ActivityFavoriteViewer activity) {
        super(activity);
    }
}
