package transformers;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The slideshow's page transformer: a page fades as it moves out of the middle.
 */
public final class PagerTransformer implements ViewPager2.PageTransformer {
    @Override
    public final void transformPage(View page, float position) {
        page.setAlpha(1.0F - Math.min(1.0F, Math.abs(position)) * 0.5F);
    }
}
