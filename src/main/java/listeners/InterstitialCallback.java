package listeners;

import ads.AdError;
import ads.FullScreenContentCallback;
import callbacks.Action;
import com.welneza.neon.MainActivity;

/** After an interstitial (shown or not): the ad is used up, the action runs, the next ad loads. */
public class InterstitialCallback extends FullScreenContentCallback {
    public final MainActivity activity;
    public final Action action;

    public InterstitialCallback(MainActivity activity, Action action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        done();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        done();
    }

    void done() {
        activity.interstitialAd = null;
        action.run();
        activity.loadInterstitial();
    }
}
