/*
 * Click handler for one star in the slideshow's rating dialog. The tapped star writes its rating
 * into the shared counter, and every star up to and including it is drawn selected. The rating
 * then decides between opening the store page after a short delay and thanking the user and
 * closing the dialog.
 */
package com.main.minimal_wallpaper;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

public final class RatingStarsListener implements View.OnClickListener {
    /**
     * A mutable holder, so the rating written here is visible to whoever passed the same holder
     * in.
     */
    public final Ref.IntRef counter;
    public final int selected;
    public final List stars;
    public final SlideShowActivity activity;
    public final SlideShowActivity context;
    public final Dialog dialog;

    public RatingStarsListener(Ref.IntRef counter, int selected, List stars, SlideShowActivity slideShowActivity, SlideShowActivity context, Dialog dialog) {
        this.counter = counter;
        this.selected = selected;
        this.stars = stars;
        this.activity = slideShowActivity;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // counter.element holds a one-based rating, so selected 0 gives one star.
        this.counter.element = this.selected + 1;
        int index = 0;
        for (Object next : this.stars) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ((ImageView) next).setImageResource(index <= this.selected ? R.drawable.star_selected : R.drawable.star_unselected);
            index = nextIndex;
        }
        // Ratings 4 and 5 post OpenStorePage to the main thread after 500 ms and leave the dialog
        // to it, while ratings 1 to 3 show a thanks toast and dismiss the dialog here.
        if (this.counter.element >= 4) {
            new Handler(Looper.getMainLooper()).postDelayed(new OpenStorePage(this.activity, this.context, this.dialog), 500L);
        } else {
            Toast.makeText(this.activity, this.context.getString(R.string.thanks_feedback), Toast.LENGTH_SHORT).show();
            this.dialog.dismiss();
        }
    }
}
