/*
 * Gives the pager one ItemPageFragment per entry of items, titled by that entry.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import data.Item;

/** The main screen's pages: one grid page per item, titled by the item. */
public class ItemsPagerAdapter extends FragmentStatePagerAdapter {
    public final List<Item> items;

    public ItemsPagerAdapter(FragmentManager fragmentManager, List<Item> items) {
        // Only the page on screen is resumed; the others stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        // The page gets only its position and looks the item up in the initializer's list. That
        // list must line up with items for titles to match grids.
        return ItemPageFragment.of(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }
}
