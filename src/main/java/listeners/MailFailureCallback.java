package listeners;

import android.util.Log;

import com.creativityapps.gmailbackgroundlibrary.BackgroundMail;

/** The feedback mail was not sent: logged. */
public class MailFailureCallback implements BackgroundMail.OnFailCallback {
    @Override
    public void onFail() {
        Log.w("feedback", "mail not sent");
    }
}
