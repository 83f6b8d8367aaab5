package listener;

import com.welneza.neon.ActivityCategoryViewer;

import listeners.BannerListener;

/** The banner of ActivityCategoryViewer: shown once loaded. */
public class CategoryAdListener extends BannerListener {
    public CategoryAdListener(ActivityCategoryViewer activity) {
        super(activity);
    }
}
