package com.welneza.neon;

import androidx.viewpager.widget.ViewPager;

/** The tab strip's page listener on the main screen; it has nothing to add to the pager's own. */
public class TabPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainActivity activity;

    public TabPageListener(MainActivity activity) {
        this.activity = activity;
    }
}
