package listeners;

import android.view.View;

import com.welneza.neon.MainActivity;

/** The toolbar's menu icon opens or closes the drawer. */
public class NavigationClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public NavigationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.drawer.toggleMenu();
    }
}
