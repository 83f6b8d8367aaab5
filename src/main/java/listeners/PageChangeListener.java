package listeners;

import androidx.viewpager.widget.ViewPager;

import com.welneza.neon.MainActivity;

/** The main screen's pager listener; it has nothing to add to the pager's own. */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }
}
