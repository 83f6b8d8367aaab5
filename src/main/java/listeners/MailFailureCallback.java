package listeners;

import android.util.Log;

import com.creativityapps.gmailbackgroundlibrary.a_2;

/** The feedback mail was not sent: logged. */
public class MailFailureCallback implements a_2.OnFailCallback {
    @Override
    public void onFail() {
        Log.w("feedback", "mail not sent");
    }
}
