/*
 * Wraps a ViewPager2 in a FrameLayout so paging can be switched on and off from one place, with a
 * PagerTransformer animating page changes. setPagingEnabled stores the flag and also toggles
 * ViewPager2's own user input, while the two touch overrides check the same flag before passing
 * events to the pager.
 */
package com.main.Adapters;

import transformers.PagerTransformer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import runtime.NullChecks;

public final class MyViewPager2Wrapper extends FrameLayout {
    public final ViewPager2 viewPager;
    public boolean pagingEnabled = true;

    public MyViewPager2Wrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        NullChecks.checkNotNullParameter(context, "context");
        // The pager is built with the wrapper's own attributes, so attributes set on the wrapper
        // in XML reach it as well.
        ViewPager2 viewPager2 = new ViewPager2(context, attrs);
        this.viewPager = viewPager2;
        addView(viewPager2);

        viewPager2.setPageTransformer(new PagerTransformer());
    }

    public final void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
        this.viewPager.setUserInputEnabled(enabled);
    }

    public final ViewPager2 getViewPager2() {
        return this.viewPager;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        NullChecks.checkNotNullParameter(ev, "event");
        boolean result = false;
        // With paging disabled, false is returned without asking the pager, so touches are neither
        // intercepted nor consumed here.
        if (this.pagingEnabled) {
            result = this.viewPager.onInterceptTouchEvent(ev);
        }
        return result;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        NullChecks.checkNotNullParameter(ev, "event");
        boolean handled = false;
        if (this.pagingEnabled) {
            handled = this.viewPager.onTouchEvent(ev);
        }

        return handled;
    }
}
