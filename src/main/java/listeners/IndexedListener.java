package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The refresh listener of a list whose pull to refresh is switched off: does nothing.
 */
public final class IndexedListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;

    public IndexedListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
    }
}
