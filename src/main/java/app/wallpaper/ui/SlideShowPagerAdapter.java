/*
 * Feeds a ViewPager2 slideshow one WallpaperDetailFragment per wallpaper, and each fragment
 * receives its Image through a wallpaper argument.
 */
package app.wallpaper.ui;

import runtime.NullChecks;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import app.ui.WallpaperDetailFragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.main.Utils.Image;

import java.util.Collection;
import java.util.List;

public final class SlideShowPagerAdapter extends FragmentStateAdapter {
    /**
     * Must be assigned a List of Image before the pager asks for its count, because both methods
     * cast it to List.
     */
    public Object wallpapers;

    public SlideShowPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final int getItemCount() {
        return ((List) wallpapers).size();
    }

    @Override
    public final Fragment createFragment(int i) {
        // A position outside 0 to size-1 raises IllegalStateException naming that position, e.g.
        // position 5 for a five-item list.
        if (i >= 0 && i < ((Collection) wallpapers).size()) {
            Image item = (Image) ((List) wallpapers).get(i);
            NullChecks.checkNotNullParameter(item, "wallpaper");
            Fragment fragment = new WallpaperDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("wallpaper", item);
            fragment.setArguments(bundle);
            return fragment;
        }
        throw new IllegalStateException("Invalid position: " + i);
    }
}
