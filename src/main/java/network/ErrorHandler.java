/*
 * Adapts Volley's ErrorListener to MoreAppsListener, so a failed request ends in the same onError
 * and log line as a parse failure.
 */
package network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import listeners.MoreAppsListener;

/** Hands a failed more-apps request to its listener. */
public class ErrorHandler implements Response.ErrorListener {
    public final MoreAppsListener listener;

    public ErrorHandler(MoreAppsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onError(error);
    }
}
