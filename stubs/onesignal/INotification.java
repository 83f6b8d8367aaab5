// Stand-in for the push SDK's notification (the SDK is not served): only its additional data.
package onesignal;

import org.json.JSONObject;

public interface INotification {
    JSONObject getAdditionalData();
}
