package app.ui;

import base.NoResult;

import functions.TwoArgFunction;

import intrinsics.SuspendState;

import kotlin.coroutines.Continuation;

import lambdas.SuspendBlock;

import com.main.Utils.ApiHelper;

/**
 * Coroutine body that starts one page request for the fragment's current category and page.
 */
public final class FetchWallpapersContinuation extends SuspendBlock implements TwoArgFunction {

    public final WallpaperListFragment fragment;

    public FetchWallpapersContinuation(WallpaperListFragment wallpaperListFragment, Continuation continuation) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, continuation);
        this.fragment = wallpaperListFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchWallpapersContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FetchWallpapersContinuation fetchWallpapersContinuation = (FetchWallpapersContinuation) create(scope, (Continuation) continuation);
        kotlin.Unit unit = NoResult.INSTANCE;
        fetchWallpapersContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState coroutineSuspended = SuspendState.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        ApiHelper apiHelper = new ApiHelper();
        WallpaperListFragment fragment = this.fragment;
        // Category and page are read at run time, not when the coroutine is created. A page change
        // in between affects which page is requested.
        int categoryId = fragment.categoryId;
        int page = fragment.currentPage;
        // Fixed page size of 50. The call returns at once, and the result arrives later through
        // WallpaperFetchCallback.
        apiHelper.fetchWallpapersByCategory(categoryId, page, 50, 0, new WallpaperFetchCallback(fragment));
        return NoResult.INSTANCE;
    }
}
