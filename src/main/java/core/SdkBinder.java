package core;

import android.app.Activity;

import ads.MobileAds;
import com.google.android.ump.ConsentInformation;

/** The consent information is up to date: the ads SDK starts. */
public class SdkBinder implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final AdsHolder holder;
    public final Activity activity;

    public SdkBinder(AdsHolder holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        MobileAds.initialize(activity, null);
    }
}
