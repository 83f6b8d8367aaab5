package listeners;

import android.view.View;

import com.welneza.neon.App;
import com.welneza.neon.MainActivity;

/** Refresh on the main screen: the loaded items are dropped and loaded again. */
public class RefreshClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        App.instance.initializer = null;
        activity.loadData();
    }
}
