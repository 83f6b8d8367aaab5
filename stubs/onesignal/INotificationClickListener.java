// Stand-in for the push SDK's notification click listener (the SDK is not served).
package onesignal;

public interface INotificationClickListener {
    void onClick(INotificationClickEvent event);
}
