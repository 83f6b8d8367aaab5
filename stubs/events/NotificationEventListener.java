// Stand-in for the push SDK's notification event tracker interface (the SDK is not served).
package events;

public interface NotificationEventListener {
    void trackInfluenceOpenEvent();

    void trackOpenedEvent(String notificationId, String campaign);

    void trackReceivedEvent(String notificationId, String campaign);
}
