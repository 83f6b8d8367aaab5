// Stand-in for the push SDK's notifications manager (the SDK is not served): keeps the click
// listeners, answers the permission request from the app's granted permissions, and delivers a
// click (click(...) is how a test or the start command plays the part of the push service).
package onesignal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NotificationsManager {
    Context context;
    private final List<INotificationClickListener> clickListeners = new CopyOnWriteArrayList<>();

    public void addClickListener(INotificationClickListener listener) {
        clickListeners.add(listener);
    }

    public List<INotificationClickListener> getClickListeners() {
        return clickListeners;
    }

    /** Whether notifications may be shown; nothing asks the user here. */
    public boolean requestPermission(boolean fallbackToSettings) {
        return context != null && (Build.VERSION.SDK_INT < 33
                || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED);
    }

    /** Delivers a click on a notification that carries additionalData to every click listener. */
    public void click(final JSONObject additionalData) {
        final INotification notification = new INotification() {
            @Override
            public JSONObject getAdditionalData() {
                return additionalData;
            }
        };
        INotificationClickEvent event = new INotificationClickEvent() {
            @Override
            public INotification getNotification() {
                return notification;
            }
        };
        for (INotificationClickListener listener : clickListeners) {
            listener.onClick(event);
        }
    }
}
