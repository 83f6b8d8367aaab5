// Stand-in for the ads SDK's entry point (the SDK is not served): initialization completes at once,
// once per process.
package ads;

import android.content.Context;

public final class MobileAds {
    private static boolean initialized;

    private MobileAds() {
    }

    public static synchronized void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        if (listener != null) {
            listener.onInitializationComplete();
        }
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
