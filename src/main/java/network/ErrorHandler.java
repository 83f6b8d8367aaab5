package network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import listeners.DataListener;

/** Hands a failed more-apps request to its listener. */
public class ErrorHandler implements Response.ErrorListener {
    public final DataListener listener;

    public ErrorHandler(DataListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onError(error);
    }
}
