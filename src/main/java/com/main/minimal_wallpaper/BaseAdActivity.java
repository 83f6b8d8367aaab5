/*
 * Base activity that runs setupWindowAndBanner after each of its three setContentView overloads.
 * That setup lays the window out edge to edge and styles the system bars. When the layout holds an
 * adContainer, it also adds a banner AdView and hands its loading to a BannerLoader on the
 * container's global layout callbacks. onDestroy undoes this by unregistering any receiver a
 * subclass stored, detaching the banner listener and destroying the banner.
 */
package com.main.minimal_wallpaper;

import android.content.BroadcastReceiver;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import ads.AdView;

public abstract class BaseAdActivity extends AppCompatActivity {
    public FrameLayout adContainer;
    public AdView adView;
    public boolean registered;
    /**
     * Set by subclasses; onDestroy unregisters it and clears the field, and unregisterReceiver
     * throws if it was never registered on this activity.
     */
    public BroadcastReceiver receiver;

    public void logReceive(int id, String msg) {
        Log.e("tag1", "baseActivity onReceive " + msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastReceiver currentReceiver = this.receiver;
        if (currentReceiver != null) {
            unregisterReceiver(currentReceiver);
        }
        this.receiver = null;
        AdView banner = this.adView;
        if (banner != null) {
            // Swapping in an empty listener before destroy stops a late callback from
            // BannerAdListener from reaching this finished activity's adView.
            banner.setAdListener(new EmptyAdListener());
        }
        AdView banner2 = this.adView;
        if (banner2 != null) {
            banner2.destroy();
        }
        this.adView = null;
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setupWindowAndBanner();
    }

    public final void setupWindowAndBanner() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);
        // Light bar appearance, meaning dark icons, is requested only when the light_system_bars
        // string resource reads exactly "true"; any other value gives light icons.
        boolean darkTheme = "true".equals(getString(R.string.light_system_bars));
        controller.setAppearanceLightStatusBars(darkTheme);
        controller.setAppearanceLightNavigationBars(darkTheme);
        // The contrast methods exist only from API 29, hence the version check.
        if (Build.VERSION.SDK_INT >= 29) {
            WindowContrastUtils.disableStatusBarContrast(getWindow());
            WindowContrastUtils.disableNavigationBarContrast(getWindow());
        }
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(16908290), new InsetsPaddingListener(this));
        Log.e("tag1", "loadBanner called");
        this.adContainer = (FrameLayout) findViewById(R.id.adContainer);
        FrameLayout frameLayout = this.adContainer;
        // Without an adContainer in the layout, no banner is created and adView is left untouched.
        if (frameLayout == null) {
            Log.e("tag1", "loadBanner blocked because adView is null");
            return;
        }
        AdView banner = new AdView(this);
        this.adView = banner;
        ViewGroup viewGroup = this.adContainer;
        if (viewGroup != null) {
            viewGroup.addView(banner);
        }
        Log.e("tag1", "loadBanner passed 2");
        FrameLayout frameLayout2 = this.adContainer;
        if (frameLayout2 != null) {
            ViewTreeObserver viewTreeObserver = frameLayout2.getViewTreeObserver();
            if (viewTreeObserver != null) {
                // Loading is left to BannerLoader, which runs on the container's global layout
                // callbacks rather than immediately.
                viewTreeObserver.addOnGlobalLayoutListener(new BannerLoader(this));
            }
        }
    }

    @Override
    public final void setContentView(int layoutResId) {
        // Each overload calls super first so the new layout is in place before
        // setupWindowAndBanner looks up its views.
        super.setContentView(layoutResId);
        setupWindowAndBanner();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupWindowAndBanner();
    }
}
