package com.main.minimal_wallpaper;

import P.F_2;
import P.v0_2;
import P.w0_2;
import P.x0_2;
import P.y0_2;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.widget.M_2;

import com.google.android.gms.internal.measurement.C1_2;
import com.google.android.gms.internal.measurement.u1_2;

/**
 * Base activity that sets up edge-to-edge insets and a banner whenever any setContentView overload
 * runs.
 */
public abstract class BaseAdActivity extends androidx.appcompat.app.h_2 {
    public FrameLayout adContainer;
    public l1.h_2 adView;
    public boolean registered;
    public Q0.d_2 receiver;

    public BaseAdActivity() {
        w.b.c("androidx:appcompat", new androidx.appcompat.app.f_2(this));
        o(new androidx.appcompat.app.g_2(this));
    }

    public void logReceive(int id, String msg) {
        Log.e("tag1", "baseActivity onReceive " + msg);
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered only when set and then cleared, so a second call does
        // nothing.
        super.onDestroy();
        Q0.d_2 currentReceiver = this.receiver;
        if (currentReceiver != null) {
            unregisterReceiver(currentReceiver);
        }
        this.receiver = null;
        l1.j banner = this.adView;
        if (banner != null) {
            // The listener is swapped before destroying so that no callback reaches the dying
            // activity.
            banner.setAdListener(new EmptyAdListener());
        }
        l1.j banner2 = this.adView;
        if (banner2 != null) {
            banner2.a();
        }
        this.adView = null;
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setupWindowAndBanner();
    }

    public final void setupWindowAndBanner() {
        // Decor views stop fitting system windows, so insets are handled by listeners instead.
        u1_2.n(getWindow(), false);
        View content = findViewById(16908290);
        V2.a_2 insetsListener = new V2.a_2(12);
        F_2.l(content, insetsListener);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        j3.d_2 decorHolder = new j3.d_2(decorView);
        boolean atLeast35 = Build.VERSION.SDK_INT >= 35;
        // The controller matches the API level: 35 and up, 30 and up, 26 and up, or older.
        C1_2 controller = atLeast35 ? new y0_2(window, decorHolder) : Build.VERSION.SDK_INT >= 30 ? new x0_2(window, decorHolder) : Build.VERSION.SDK_INT >= 26 ? new w0_2(window, decorHolder) : new v0_2(window, decorHolder);
        // The bar icon appearance follows a string resource compared with "true".
        boolean darkTheme = q6.h_2.a(getString(2131755109), "true");
        controller.v(darkTheme);
        controller.u(darkTheme);
        if (Build.VERSION.SDK_INT >= 29) {
            WindowContrastUtils.disableStatusBarContrast(getWindow());
            WindowContrastUtils.disableNavigationBarContrast(getWindow());
        }
        F_2.l(findViewById(16908290), new H3.j(this, 23));
        Log.e("tag1", "loadBanner called");
        this.adContainer = (FrameLayout) findViewById(R.id.adContainer);
        FrameLayout frameLayout = this.adContainer;
        // Layouts with no ad container get insets but no banner.
        if (frameLayout == null) {
            Log.e("tag1", "loadBanner blocked because adView is null");
            return;
        }
        l1.h_2 banner = new l1.h_2(this);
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
                // The layout listener runs after the container is measured, which is when its size
                // is known.
                viewTreeObserver.addOnGlobalLayoutListener(new M_2(this, 2));
            }
        }
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        setupWindowAndBanner();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupWindowAndBanner();
    }
}
