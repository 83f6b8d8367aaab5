package listeners;

import android.util.Log;

import com.creativityapps.gmailbackgroundlibrary.BackgroundMail;

/** The feedback mail was sent: logged. */
public class MailSuccessCallback implements BackgroundMail.OnSuccessCallback {
    @Override
    public void onSuccess() {
        Log.i("feedback", "mail sent");
    }
}
