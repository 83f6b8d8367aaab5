/*
 * Keeps the slideshow in step with the pager: on each page selection it stores the position on the
 * SlideShowActivity, reads the Image at that index of the activity's wallpapers list and stores it
 * too, then has the activity show that image and refresh its like button.
 */
package paging;

import java.util.List;

import androidx.viewpager2.widget.ViewPager2;

import com.main.Utils.Image;
import com.main.minimal_wallpaper.SlideShowActivity;

/**
 * Makes the page shown the slideshow's current image: title, background and like button follow.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final SlideShowActivity activity;

    public PageChangeCallback(SlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        SlideShowActivity activity = this.activity;
        activity.currentPosition = position;
        Image image = (Image) ((List) activity.wallpapers).get(position);
        activity.image = image;
        activity.showImage(image);
        activity.updateLikeButton(false);
    }
}
