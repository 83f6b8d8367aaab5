/*
 * Passes every broadcast it receives to the BaseAdActivity it was built with, calling logReceive
 * with the intent's "id" int extra (0 when absent) and the intent's action string.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.main.minimal_wallpaper.BaseAdActivity;

/**
 * Hands the app's action broadcasts (App.sendAction) to the activity's logReceive.
 */
public final class ActionReceiver extends BroadcastReceiver {
    public final BaseAdActivity activity;

    public ActionReceiver(BaseAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.activity.logReceive(intent.getIntExtra("id", 0), intent.getAction());
    }
}
