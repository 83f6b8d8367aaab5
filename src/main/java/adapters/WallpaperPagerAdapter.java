/*
 * Makes each page a center-cropped ImageView built in code, loads its wallpaper with Glide and
 * adds it to the container. The view itself is the page key, so isViewFromObject is an identity
 * check and destroyItem removes that same view.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welneza.neon.ActivityImageViewer;

import java.util.List;

import models.ImageItem;

/** The wallpaper pager's pages: one image per wallpaper; a tap opens it in the image viewer. */
public class WallpaperPagerAdapter extends PagerAdapter {
    public final Context context;
    public final List<ImageItem> wallpapers;

    public WallpaperPagerAdapter(Context context, List<ImageItem> wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // No layout is inflated; the pager sizes the view.
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(wallpapers.get(position).url).into(image);
        // Captured so the click opens the wallpaper of this position even after the pager has
        // moved on.
        final ImageItem wallpaper = wallpapers.get(position);
        // A tap opens the image viewer from the pager screen, which handles its result (request 1).
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image reaches the viewer through a static field before the start. The view's
                // context must be an Activity for the cast below.
                ActivityImageViewer.currentImage = wallpaper;
                ((Activity) v.getContext()).startActivityForResult(new Intent(v.getContext(), ActivityImageViewer.class), 1);
            }
        });
        // A PagerAdapter must add its page view itself; ViewPager does not.
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView returned by instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
