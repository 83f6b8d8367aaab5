package callbacks;

import android.util.Log;

import h5.q0_2;

/** The consent update failed: logged; ads then run without it. */
public class SdkCallback implements q0_2.OnConsentInfoUpdateFailureListener {
    @Override
    public void onConsentInfoUpdateFailure(String message) {
        Log.w("consent", "update failed: " + message);
    }
}
