/*
 * Coroutine body that requests one page of wallpapers for a list fragment. invokeSuspend reads the
 * fragment's categoryId and currentPage when it runs. It passes them to ApiHelper with a
 * WallpaperFetchCallback bound to the same fragment, and it returns at once without suspending.
 * The callback later either advances currentPage or clears isFetching.
 */
package app.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.main.Utils.ApiHelper;

public final class FetchWallpapersContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WallpaperListFragment fragment;

    public FetchWallpapersContinuation(WallpaperListFragment wallpaperListFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = wallpaperListFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchWallpapersContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation builds a fresh instance through create, bound to the same fragment, and
        // runs the body on that copy.
        FetchWallpapersContinuation fetchWallpapersContinuation = (FetchWallpapersContinuation) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        fetchWallpapersContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        ApiHelper apiHelper = new ApiHelper();
        WallpaperListFragment fragment = this.fragment;
        int categoryId = fragment.categoryId;
        int page = fragment.currentPage;
        apiHelper.fetchWallpapersByCategory(categoryId, page, 50, 0, new WallpaperFetchCallback(fragment));
        return Unit.INSTANCE;
    }
}
