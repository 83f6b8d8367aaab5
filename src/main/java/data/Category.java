package data;

import android.net.Uri;

import com.welneza.neon.App;
import com.welneza.neon.R;

import java.util.List;

import models.ImageItem;

/** A category of wallpapers: held images, or fetched from its link. */
public class Category {
    public String title;
    public List<ImageItem> images;

    public Category(String title, List<ImageItem> images) {
        this.title = title;
        this.images = images;
    }

    /** The category's image list: the CategoryLink resource with the title. */
    public String link() {
        return App.link(App.instance.getString(R.string.CategoryLink)) + "?title=" + Uri.encode(title);
    }
}
