package app.ui;

import A6.x_2;

import com.google.android.gms.internal.measurement.C1_2;
import com.main.Utils.ApiHelper;

/**
 * Coroutine body that starts one page request for the fragment's current category and page.
 */
public final class FetchWallpapersContinuation extends i6.h_2 implements p6.p_2 {

    public final WallpaperListFragment fragment;

    public FetchWallpapersContinuation(WallpaperListFragment wallpaperListFragment, g6.d_2 continuation) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, continuation);
        this.fragment = wallpaperListFragment;
    }

    @Override
    public final g6.d_2 create(Object value, g6.d_2 continuation) {
        return new FetchWallpapersContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FetchWallpapersContinuation fetchWallpapersContinuation = (FetchWallpapersContinuation) create((x_2) scope, (g6.d_2) continuation);
        b6.j unit = b6.j.a;
        fetchWallpapersContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        h6.a_2 coroutineSuspended = h6.a_2.COROUTINE_SUSPENDED;
        C1_2.z(result);
        ApiHelper apiHelper = new ApiHelper();
        WallpaperListFragment fragment = this.fragment;
        // Category and page are read at run time, not when the coroutine is created. A page change
        // in between affects which page is requested.
        int categoryId = fragment.categoryId;
        int page = fragment.currentPage;
        // Fixed page size of 50. The call returns at once, and the result arrives later through
        // WallpaperFetchCallback.
        apiHelper.fetchWallpapersByCategory(categoryId, page, 50, 0, new WallpaperFetchCallback(fragment));
        return b6.j.a;
    }
}
