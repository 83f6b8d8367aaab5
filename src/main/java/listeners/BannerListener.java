/*
 * When the banner ad loads, makes the first child of the screen's adContainerView visible, so the
 * container must hold the banner view at index 0.
 */
package listeners;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ads.AdListener;
import com.welneza.neon.R;

/** A screen's banner has loaded: it is shown. */
public class BannerListener extends AdListener {
    public final Activity activity;

    public BannerListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        ViewGroup container = activity.findViewById(R.id.adContainerView);
        container.getChildAt(0).setVisibility(View.VISIBLE);
    }
}
