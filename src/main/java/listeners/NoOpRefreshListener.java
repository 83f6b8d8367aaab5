package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The refresh listener of a list whose pull to refresh is switched off: does nothing.
 */
public final class NoOpRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    @Override
    public final void onRefresh() {
    }
}
