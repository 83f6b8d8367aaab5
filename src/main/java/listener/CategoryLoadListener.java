/*
 * Parses the category response as a JSON list of ImageItem. It then either stores the list on the
 * viewer's shared static category and shows it, or falls back to the no-content view.
 */
package listener;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welneza.neon.ActivityCategoryViewer;

import java.util.List;

import models.ImageItem;

/** The category's image list arrived: shown, or the empty view when it holds none. */
public class CategoryLoadListener implements Response.Listener<String> {
    public final ActivityCategoryViewer activity;

    public CategoryLoadListener(ActivityCategoryViewer activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        List<ImageItem> images;
        // Gson throws a RuntimeException on malformed JSON, which is treated like an empty list; a
        // body of null also parses to null.
        try {
            images = new Gson().fromJson(response, new TypeToken<List<ImageItem>>() {}.getType());
        } catch (RuntimeException e) {
            images = null;
        }
        if (images == null || images.isEmpty()) {
            activity.progressView.setVisibility(View.GONE);
            activity.noContentView.setVisibility(View.VISIBLE);
            return;
        }
        ActivityCategoryViewer.category.images = images;
        activity.showCategory(ActivityCategoryViewer.category);
    }
}
