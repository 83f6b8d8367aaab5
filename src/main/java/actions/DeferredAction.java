/*
 * Builds the main screen's tab bar and pager when run. It finds both views, creates a
 * HomePagerAdapter, stores it on the activity and the pager, and registers the activity's page
 * callback. It then adds one custom tab per adapter item and two selection listeners. Last, it
 * reads the one-shot openLatest flag and posts two TabSwitchRunnables that share it.
 */
package actions;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.main.Utils.prefloader;
import com.main.minimal_wallpaper.MainActivity;
import com.main.minimal_wallpaper.R;
import com.main.minimal_wallpaper.TabSelectionHandler;
import com.main.minimal_wallpaper.TabSwitchRunnable;

import app.wallpaper.ui.HomePagerAdapter;

import kotlin.jvm.internal.Ref;

/**
 * The main screen's deferred setup: the five tabs over the pager, their listeners, and the start
 * tab (latest when a notification opened the app, else the random wallpapers).
 */
public final class DeferredAction implements Runnable {
    /**
     * Parallel arrays indexed by tab position. Entry i of TITLES and ICONS belong to the same tab,
     * so the adapter must report at most five items.
     */
    private static final int[] TITLES = {R.string.tab_categories, R.string.tab_random, R.string.tab_popular, R.string.tab_latest, R.string.tab_favorites};
    private static final int[] ICONS = {R.drawable.tab_categories, R.drawable.tab_random, R.drawable.tab_popular, R.drawable.tab_latest, R.drawable.tab_favorites};

    public final MainActivity activity;

    public DeferredAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        activity.tabLayout = activity.findViewById(R.id.tabLayout);
        activity.viewPager = activity.findViewById(R.id.viewPager);
        HomePagerAdapter adapter = new HomePagerAdapter(activity);
        activity.setPagerAdapter(adapter);
        activity.viewPager.setAdapter(adapter);
        activity.viewPager.registerOnPageChangeCallback(activity.getOnPageChangeCallback());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View tabView = LayoutInflater.from(activity).inflate(R.layout.tab_item, activity.tabLayout, false);
            TextView title = tabView.findViewById(R.id.titleTv);
            title.setText(TITLES[i]);
            // The title is set but hidden, so the tab shows its icon without a visible label.
            title.setVisibility(View.GONE);
            // Passing false adds the tab without selecting it; the posted runnables below choose
            // the start tab.
            activity.tabLayout.addTab(activity.tabLayout.newTab().setCustomView(tabView).setIcon(ICONS[i]), false);
        }
        activity.tabLayout.addOnTabSelectedListener(new TabSelectionHandler(activity, 0));
        activity.tabLayout.addOnTabSelectedListener(new TabSelectionHandler(activity.viewPager, 2));
        // A notification click leaves "openLatest" set; it is read once.
        Ref.BooleanRef openLatest = new Ref.BooleanRef();
        // LoadPref returns 0 for a missing or non-numeric value, so only a stored "1" counts. The
        // BooleanRef lets both runnables read the same flag.
        openLatest.element = prefloader.LoadPref("openLatest", activity) == 1;
        // Cleared at once, so a later ordinary launch does not reopen the latest tab.
        prefloader.SavePref("openLatest", "0", activity);
        // Posted runnables run after run() returns, once the tabs above exist, in posting order:
        // kind 0, then kind 1.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new TabSwitchRunnable(activity, openLatest, 0));
        handler.post(new TabSwitchRunnable(activity, openLatest, 1));
    }
}
