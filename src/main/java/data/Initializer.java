package data;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welneza.neon.App;
import com.welneza.neon.R;

import java.util.ArrayList;
import java.util.List;

import interfaces.DataCallback;

/**
 * Loads the main screen's items (the ItemsLink resource) once. Callers waiting meanwhile are all
 * answered on the main thread; after a failure the next start fetches again.
 */
public class Initializer {
    public List<Item> items;
    public boolean loading;
    public final List<DataCallback> waiting = new ArrayList<>();

    /** Starts loading early; callback may be null. */
    public void initialize(DataCallback callback) {
        start(callback);
    }

    /** Answers at once from the loaded items, else when the load ends. */
    public void start(DataCallback callback) {
        if (items != null) {
            if (callback != null) callback.onSuccess(items);
            return;
        }
        if (callback != null) waiting.add(callback);
        if (loading) return;
        loading = true;
        String url = App.link(App.instance.getString(R.string.ItemsLink));
        Volley.newRequestQueue(App.instance).add(new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    finish(new Gson().fromJson(response, new TypeToken<List<Item>>() {}.getType()), 0);
                } catch (RuntimeException e) {
                    finish(null, 2);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finish(null, 1);
            }
        }));
    }

    void finish(List<Item> result, int error) {
        loading = false;
        items = result;
        List<DataCallback> callbacks = new ArrayList<>(waiting);
        waiting.clear();
        for (DataCallback callback : callbacks) {
            if (result != null) callback.onSuccess(result);
            else callback.onError(error);
        }
    }
}
