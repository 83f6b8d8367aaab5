/*
 * Starts the ads SDK with the given activity once the consent information update succeeds, passing
 * null as the initialization listener.
 */
package core;

import android.app.Activity;

import ads.MobileAds;
import com.google.android.ump.ConsentInformation;

/** The consent information is up to date: the ads SDK starts. */
public class ConsentUpdatedListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentHolder holder;
    public final Activity activity;

    public ConsentUpdatedListener(ConsentHolder holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        MobileAds.initialize(activity, null);
    }
}
