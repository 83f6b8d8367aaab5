/*
 * Launches MainActivity under Robolectric with native graphics at a fixed phone-sized
 * configuration, after printing the address that StandIn.start() returns. It waits in two loops:
 * the first runs until the grid, found by a numeric id, has an adapter, and the second runs a
 * fixed number of rounds. Then it prints each tab title with the selected one marked, the grid's
 * item and child counts, and saves the decor view as a PNG.
 */
package com.main.minimal_wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testsupport.StandIn;
import testsupport.Ui;

/**
 * The start command (README): runs the launcher activity as the system would, against the
 * stand-in server, prints what the screen shows and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartMain {
    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + StandIn.start());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = null;
        // Runs at most 200 rounds of idling and sleeping and stops early once the grid exists and
        // has an adapter; if that never happens, grid stays null or adapter-less and the print
        // below reports 0.
        for (int i = 0; i < 200 && (grid == null || grid.getAdapter() == null); i++) {
            Ui.idle(50);
            Thread.sleep(20);
            grid = activity.findViewById(2131231127);
        }
        // These 40 rounds have no exit test, so the screenshot is taken after the same wait
        // whether or not every image has arrived.
        for (int i = 0; i < 40; i++) { // thumbnails
            Ui.idle(50);
            Thread.sleep(25);
        }
        TabLayout tabs = activity.tabLayout;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView title = tabs.getTabAt(i).view.findViewById(R.id.titleTv);
            System.out.println("tab " + i + ": " + title.getText() + (tabs.getSelectedTabPosition() == i ? "  [selected]" : ""));
        }
        System.out.println("wallpapers in the selected tab: " + (grid == null || grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount())
                + ", on screen: " + (grid == null ? 0 : grid.getChildCount()));
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; PNG is lossless, so the quality value
        // of 100 has no effect on the output.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/main-screen.png");
    }
}
