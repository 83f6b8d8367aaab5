// Stand-in for the ads SDK's interstitial load callback (the SDK is not served).
package ads;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
