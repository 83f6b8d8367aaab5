/*
 * A plain ViewPager subclass; its one constructor only hands the layout's context and attributes
 * to ViewPager.
 */
package Views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The wallpaper pager's ViewPager. */
public class MyViewPager extends ViewPager {
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
