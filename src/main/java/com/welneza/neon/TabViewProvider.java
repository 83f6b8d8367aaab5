/*
 * Builds each tab of the main screen's SmartTabLayout from the neon_tab layout, with its text set
 * to the pager adapter's title for that position. The layout's root must be a TextView, since the
 * inflated view is cast to one.
 */
package com.welneza.neon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/** The main screen's tabs: one label per item, titled by the pager adapter. */
public class TabViewProvider implements SmartTabLayout.TabProvider {
    public final MainActivity activity;
    public final LayoutInflater inflater;

    public TabViewProvider(MainActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // Passing false leaves attaching the view to the tab layout.
        TextView tab = (TextView) inflater.inflate(R.layout.neon_tab, container, false);
        tab.setText(adapter.getPageTitle(position));
        return tab;
    }
}
