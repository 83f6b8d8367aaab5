/*
 * Forwards each Volley string response, unchanged, to the MoreAppsListener given at construction,
 * and keeps no other state.
 */
package network;

import com.android.volley.Response;

import listeners.MoreAppsListener;

/** Hands the more-apps answer to its listener. */
public class ResponseHandler implements Response.Listener<String> {
    public final MoreAppsListener listener;

    public ResponseHandler(MoreAppsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        listener.onResponse(response);
    }
}
