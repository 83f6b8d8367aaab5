// Stand-in for the push SDK's entry point (the SDK is not served): remembers the app it was
// initialised with; its notifications manager keeps the click listeners. No push service is reached.
package onesignal;

import android.content.Context;

public final class OneSignal {
    private static String appId;
    private static final NotificationsManager notifications = new NotificationsManager();

    private OneSignal() {
    }

    public static void initWithContext(Context context, String appId) {
        OneSignal.appId = appId;
        notifications.context = context.getApplicationContext();
    }

    public static String getAppId() {
        return appId;
    }

    public static NotificationsManager getNotifications() {
        return notifications;
    }
}
