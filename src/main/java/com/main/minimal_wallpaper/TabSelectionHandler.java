/*
 * Tab selection listener with modes set by kind. Kind 0 styles the tabs of MainActivity's
 * TabLayout: the selected tab grows, shows its title and is widened while the others shrink to
 * share the rest. An unselected tab scales back and hides its title. Kind 1 moves a ViewPager and
 * any other kind a ViewPager2 to the selected tab's position.
 */
package com.main.minimal_wallpaper;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionHandler implements TabLayout.OnTabSelectedListener {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback because both an Activity and a View implement it; onTabSelected
     * casts it to MainActivity, ViewPager or ViewPager2 by kind.
     */
    public final KeyEvent.Callback target;

    public TabSelectionHandler(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    private final void resetTab(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        switch (this.kind) {
            case 0:
                if (tab != null) {
                    // Scales to 110% over 200 ms; onTabUnselected animates back to 100%, so only
                    // the selected tab looks enlarged.
                    tab.view.animate().scaleX(1.1F).scaleY(1.1F).setDuration(200L).start();
                    View label = tab.view.findViewById(R.id.titleTv);
                    if (label != null) {
                        label.setVisibility(View.VISIBLE);
                    }
                    MainActivity activity = (MainActivity) this.target;
                    TabLayout tabLayout = activity.tabLayout;
                    // The selected tab takes one and a half shares of the width, the others split the rest.
                    int selectedWidth = (int) (tabLayout.getWidth() / tabLayout.getTabCount() * 1.5F);
                    // Worked example: width 1000 and 4 tabs give 1000 / 4 = 250 by integer
                    // division, times 1.5 = 375 for the selected tab, and (1000 - 375) / 3 = 208
                    // for each other tab, so the widths add to 999 with the remainder dropped.
                    int otherWidth = (tabLayout.getWidth() - selectedWidth) / (tabLayout.getTabCount() - 1);
                    tab.view.getLayoutParams().width = selectedWidth;
                    // Writing the width field of the existing LayoutParams does not by itself
                    // start a layout pass, so requestLayout is called after each change.
                    tab.view.requestLayout();
                    int tabCount = tabLayout.getTabCount();
                    for (int i = 0; i < tabCount; i++) {
                        // The selected tab's own position is skipped, so the selected tab keeps its
                        // wider width.
                        if (i != tab.getPosition()) {
                            TabLayout.Tab otherTab = tabLayout.getTabAt(i);
                            if (otherTab != null) {
                                View otherView = otherTab.view;
                                if (otherView != null) {
                                    ViewGroup.LayoutParams layoutParams = otherView.getLayoutParams();
                                    if (layoutParams != null) {
                                        layoutParams.width = otherWidth;
                                    }
                                }
                            }
                            if (otherTab != null) {
                                View otherView = otherTab.view;
                                if (otherView != null) {
                                    otherView.requestLayout();
                                }
                            }
                        }
                    }
                }
                return;
            case 1: {
                // Kind 1 and the default differ only in pager type; both select the page whose
                // index equals the tab position.
                int position = tab.getPosition();
                ((ViewPager) this.target).setCurrentItem(position);
                return;
            }
            default: {
                int position = tab.getPosition();
                ViewPager2 pager = (ViewPager2) this.target;
                pager.setCurrentItem(position);
                return;
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        switch (this.kind) {
            case 0:
                if (tab != null) {
                    // Reverses the selection animation and hides the title with GONE so it takes
                    // no space in the narrower tab.
                    tab.view.animate().scaleX(1.0F).scaleY(1.0F).setDuration(200L).start();
                    View label = tab.view.findViewById(R.id.titleTv);
                    if (label != null) {
                        label.setVisibility(View.GONE);
                    }
                }
                return;
            default:
                return;
        }
    }
}
