// Stand-in for the push SDK's notification click event (the SDK is not served).
package onesignal;

public interface INotificationClickEvent {
    INotification getNotification();
}
