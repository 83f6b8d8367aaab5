package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

import models.ImageItem;

/** The wallpaper pager's pages: one image per wallpaper. */
public class WallpaperPagerAdapter extends PagerAdapter {
    public final Context context;
    public final List<ImageItem> wallpapers;

    public WallpaperPagerAdapter(Context context, List<ImageItem> wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(wallpapers.get(position).url).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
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
