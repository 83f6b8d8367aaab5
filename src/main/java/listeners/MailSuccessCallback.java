package listeners;

import android.util.Log;

import com.creativityapps.gmailbackgroundlibrary.a_2;

/** The feedback mail was sent: logged. */
public class MailSuccessCallback implements a_2.OnSuccessCallback {
    @Override
    public void onSuccess() {
        Log.i("feedback", "mail sent");
    }
}
