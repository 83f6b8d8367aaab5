/*
 * Supplies the five pages of a ViewPager2 home screen and builds a new fragment for each position
 * on demand. Three of the pages are list fragments that are told which category to show through a
 * category_id argument in their Bundle.
 */
package app.wallpaper.ui;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import app.ui.CategoriesFragment;
import app.ui.FavoritesFragment;
import app.ui.WallpaperListFragment;
import app.ui.WallpapersFragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class HomePagerAdapter extends FragmentStateAdapter {
    public HomePagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final int getItemCount() {
        return 5;
    }

    @Override
    public final Fragment createFragment(int i) {
        if (i == 0) {
            return new CategoriesFragment();
        }
        if (i == 1) {
            Fragment fragment = new WallpapersFragment();
            Bundle bundle = new Bundle();
            // The id travels in the arguments Bundle, so it is still there when the fragment is
            // recreated from saved state.
            bundle.putInt("category_id", -3);
            fragment.setArguments(bundle);
            return fragment;
        }
        if (i == 2) {
            Fragment fragment2 = new WallpaperListFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("category_id", -1);
            fragment2.setArguments(bundle2);
            return fragment2;
        }
        // Position 4, and any position outside 0 to 3, falls through to the favorites page;
        // position 3 continues below.
        if (i != 3) {
            return new FavoritesFragment();
        }
        Fragment fragment3 = new WallpaperListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("category_id", -2);
        fragment3.setArguments(bundle3);
        return fragment3;
    }
}
