// Stand-in for the FlowingDrawer library's drawer (not served): a DrawerLayout whose menu is the
// child with layout_gravity start; touch mode 0 locks it to the buttons, other modes allow dragging;
// the buttons open and close it at once.
package com.mxn.soul.flowingdrawer_core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

public class FlowingDrawer extends DrawerLayout {
    public FlowingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchMode(int mode) {
        setDrawerLockMode(mode == 0 ? LOCK_MODE_LOCKED_CLOSED : LOCK_MODE_UNLOCKED);
    }

    public boolean isMenuVisible() {
        return isDrawerOpen(Gravity.START);
    }

    public void openMenu() {
        openDrawer(Gravity.START, false);
    }

    public void closeMenu() {
        closeDrawer(Gravity.START, false);
    }

    public void toggleMenu() {
        if (isMenuVisible()) closeMenu();
        else openMenu();
    }
}
