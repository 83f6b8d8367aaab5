/*
 * Handles a failed category request by hiding the progress spinner and the image grid and showing
 * the activity's no-content view. The Volley error itself is ignored, and nothing is retried here.
 */
package listener;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welneza.neon.ActivityCategoryViewer;

/** The category could not be fetched: the empty view with Try again shows. */
public class CategoryErrorListener implements Response.ErrorListener {
    public final ActivityCategoryViewer activity;

    public CategoryErrorListener(ActivityCategoryViewer activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressView.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.GONE);
        activity.noContentView.setVisibility(View.VISIBLE);
    }
}
