// Stand-in for the ads SDK's banner listener (the SDK is not served).
package ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
