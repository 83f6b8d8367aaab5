/*
 * Runs one of several MainActivity tab actions, chosen by mode. The shared BooleanRef is read when
 * run() executes, not when the runnable is built, so the value set by then decides the outcome.
 * Mode 0 marks a tab switch as requested, then clicks the tab at index 3 when the flag is true or
 * index 1 when it is false. It clicks through the tab's view, so the normal selection path runs.
 * Every other mode passes the flag to expandSelectedTab.
 */
package com.main.minimal_wallpaper;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Ref.BooleanRef;
import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayout.TabView;

public final class TabSwitchRunnable implements Runnable {
   public final int mode;
   public final MainActivity activity;
   public final BooleanRef state;

   public TabSwitchRunnable(MainActivity activity, BooleanRef state, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.state = state;
   }

   @Override
   public final void run() {
      MainActivity mainActivity = this.activity;
      BooleanRef switchState = this.state;
      switch (mode) {
         case 0:
            // Set before the click, so code reacting to the tab change already sees the request.
            mainActivity.tabSwitchRequested = true;
            if (switchState.element) {
               TabLayout layout = mainActivity.tabLayout;
               // A missing tab or tab view makes the click a silent no-op.
               Tab tab = layout.getTabAt(3);
               if (tab != null) {
                  TabView tabView = tab.view;
                  if (tabView != null) {
                     tabView.performClick();
                  }
               }
            } else {
               TabLayout layout = mainActivity.tabLayout;
               Tab tab = layout.getTabAt(1);
               if (tab != null) {
                  TabView tabView = tab.view;
                  if (tabView != null) {
                     tabView.performClick();
                  }
               }
            }
            return;
         case 1: {
            int position = MainActivity.DEFAULT_PAGE;
            mainActivity.expandSelectedTab(switchState.element);
            return;
         }
         default: {
            int position = MainActivity.DEFAULT_PAGE;
            mainActivity.expandSelectedTab(switchState.element);
            return;
         }
      }
   }
}
