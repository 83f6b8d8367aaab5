package app.wallpaper.ui;

import app.checks.NullChecks;
import app.pager.PagerFragmentAdapter;
import app.text.StringUtils;
import app.ui.WallpaperDetailFragment;

import android.os.Bundle;

import androidx.fragment.app.C_2;
import androidx.fragment.app.H_2;

import com.main.Utils.Image;

import java.util.Collection;
import java.util.List;

public final class SlideShowPagerAdapter extends PagerFragmentAdapter {
    /**
     * Must be set to a List of Image before the pager asks for its count, or the cast and size
     * call fail.
     */
    public Object wallpapers;

    public SlideShowPagerAdapter(H_2 activity) {
        super(activity);
    }

    @Override
    public final int a() {
        return ((List) wallpapers).size();
    }

    @Override
    public final C_2 createFragment(int i) {
        // Positions outside the list throw IllegalStateException rather than returning a
        // placeholder page.
        if (i >= 0 && i < ((Collection) wallpapers).size()) {
            Image item = (Image) ((List) wallpapers).get(i);
            NullChecks.checkNotNullParameter(item, "wallpaper");
            C_2 fragment = new WallpaperDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("wallpaper", item);
            fragment.setArguments(bundle);
            return fragment;
        }
        throw new IllegalStateException(StringUtils.concat(i, "Invalid position: "));
    }
}
