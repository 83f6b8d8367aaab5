/*
 * Pads the view it is set on by the current system bar insets on each pass. It returns the insets
 * unchanged, so children still receive them.
 */
package com.main.minimal_wallpaper;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps an edge-to-edge screen's content clear of the system bars by padding it.
 */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final BaseAdActivity activity;

    public InsetsPaddingListener(BaseAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Replaces any earlier padding. For example, a 63 px status bar becomes 63 px of top
        // padding.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
