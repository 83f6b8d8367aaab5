// Stand-in for the consent SDK's consent information (not served), under the name the code uses:
// an update request succeeds at once (no consent form is needed); nothing is fetched.
package h5;

import android.app.Activity;

import e6.d_2;

public class q0_2 {
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(String message);
    }

    public void requestConsentInfoUpdate(Activity activity, d_2 parameters,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        success.onConsentInfoUpdateSuccess();
    }
}
