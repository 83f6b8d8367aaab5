/*
 * Implements the notification event listener without recording anything: every tracking method
 * returns at once, and the two that take an id and a campaign only reject null arguments.
 */
package app.tracking;

import events.NotificationEventListener;

public final class NotificationTracker implements NotificationEventListener {

    @Override
    public void trackInfluenceOpenEvent() {
    }

    @Override
    public void trackOpenedEvent(String notificationId, String campaign) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationId, "notificationId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(campaign, "campaign");
    }

    @Override
    public void trackReceivedEvent(String notificationId, String campaign) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationId, "notificationId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(campaign, "campaign");
    }
}
