/*
 * Binds a list of Image items to wallpaper thumbnail cells in a RecyclerView and loads each one
 * with Glide using a rounded-corner transform. A tap opens the slideshow through ItemClickListener
 * in mode 0, which reads this adapter's activity, list and categoryId, so those fields must match
 * what is shown.
 */
package app.wallpaper.ui;

import android.app.Activity;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import runtime.NullChecks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.main.Utils.Image;
import com.main.Utils.Uscreen;
import com.main.minimal_wallpaper.R;

import java.util.List;

public final class WallpaperAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final int categoryId;
    /**
     * May be null, in which case the adapter reports zero rows; the field is not final and can be
     * replaced.
     */
    public List wallpapers;

    public WallpaperAdapter(List wallpapers, Activity activity, int categoryId) {
        super();
        NullChecks.checkNotNullParameter(activity, "activity");
        this.wallpapers = wallpapers;
        this.activity = activity;
        this.categoryId = categoryId;
    }

    @Override
    public final int getItemCount() {
        List wallpapers = this.wallpapers;
        if (wallpapers != null) {
            return wallpapers.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        WallpaperViewHolder view;
        view = (WallpaperViewHolder)holder;
        List wallpapers = this.wallpapers;
        // Rows are bound only when getItemCount counts them, and that count is zero for a null
        // list, so the list is non-null here.
        NullChecks.checkNotNull(wallpapers);
        final Image item = (Image)wallpapers.get(i);
        // The radius is one fortieth of the screen width, e.g. 1080 px gives 27, half the radius
        // of the category cards; a width below 40 px is clamped to 1.
        int width = Uscreen.INSTANCE.getWidth() / 40;
        if (width < 1) {
            width = 1;
        }
        // The URL joins the image path, the name, a .th. infix and the extension, e.g. path p,
        // name n and extension jpg give p/n.th.jpg after the host.
        Glide.with(com.main.minimal_wallpaper.App.getAppContext()).load(com.main.minimal_wallpaper.App.link("https://images.gallery.example/"+item.getImage_path()+"/"+item.getName()+".th."+item.getExtension())).placeholder(R.drawable.loading).error(R.drawable.img_error).transform(new CenterCrop(), new RoundedCorners(width)).into(view.thumbnail);
        view.root.setOnClickListener(new ItemClickListener(this, (Parcelable)item, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NullChecks.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_wallpaper_item, parent, false);
        NullChecks.checkNotNull(view);
        WallpaperViewHolder vh = new WallpaperViewHolder(view);
        vh.root = view;
        final View thumbnail0 = vh.root.findViewById(R.id.wallpaper_thumbnail);
        vh.thumbnail = (ImageView)thumbnail0;
        NullChecks.checkNotNullExpressionValue(thumbnail0, "findViewById(...)");
        return vh;
    }
}
