package callbacks;

import android.util.Log;

import com.google.android.ump.ConsentInformation;

/** The consent update failed: logged; ads then run without it. */
public class ConsentFailedListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    @Override
    public void onConsentInfoUpdateFailure(String message) {
        Log.w("consent", "update failed: " + message);
    }
}
