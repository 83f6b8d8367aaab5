/*
 * Handles the timer dialog's apply button. It parses the two fields as whole numbers, and on bad
 * input it returns early with a toast while the dialog stays open. Otherwise it writes three
 * PrefsStore strings, sets WallpaperListViewer.timerHours and hands the total to myTimerService.
 */
package support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welneza.neon.App;
import com.welneza.neon.WallpaperListViewer;
import com.welneza.neon.myTimerService;

import data.PrefsStore;

/**
 * Apply of the custom timer: hours and minutes are stored, and the changer starts (or restarts)
 * with their total. A total that is not a positive number of minutes is refused with a toast.
 */
public class ApplyTimerListener implements View.OnClickListener {
    public final EditText hours, minutes;
    public final Activity activity;
    public final Dialog dialog;

    public ApplyTimerListener(EditText hours, EditText minutes, Activity activity, Dialog dialog) {
        this.hours = hours;
        this.minutes = minutes;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int enteredHours, enteredMinutes;
        try {
            enteredHours = Integer.parseInt(hours.getText().toString().trim());
            enteredMinutes = Integer.parseInt(minutes.getText().toString().trim());
        } catch (NumberFormatException e) {
            // If either field is empty or not a whole number, both values become -1, so the check
            // below refuses the input.
            enteredHours = enteredMinutes = -1;
        }
        // The total is in minutes: 1 hour and 30 minutes gives 90, while 0 and 0 gives 0, which is
        // refused. A negative part is refused even when the total is positive, as with 2 and -30.
        int total = enteredHours * 60 + enteredMinutes;
        if (enteredHours < 0 || enteredMinutes < 0 || total <= 0) {
            Toast.makeText(activity, "Enter a time of at least one minute", Toast.LENGTH_SHORT).show();
            return;
        }
        PrefsStore.putString("time", enteredHours + "");
        PrefsStore.putString("minutes", enteredMinutes + "");
        WallpaperListViewer.timerHours = enteredHours;
        PrefsStore.putString("timer", total + "");
        // A running service is restarted with the new total directly; with no running instance,
        // the service is started by a plain intent that carries no extras.
        if (myTimerService.runningInstance != null) myTimerService.runningInstance.startTimer(total);
        else App.instance.startService(new Intent(App.instance, myTimerService.class));
        // The dialog closes only after the input has been accepted.
        dialog.dismiss();
    }
}
