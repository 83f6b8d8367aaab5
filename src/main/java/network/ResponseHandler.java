package network;

import com.android.volley.Response;

import listeners.DataListener;

/** Hands the more-apps answer to its listener. */
public class ResponseHandler implements Response.Listener<String> {
    public final DataListener listener;

    public ResponseHandler(DataListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        listener.onResponse(response);
    }
}
