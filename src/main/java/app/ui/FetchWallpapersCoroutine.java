/*
 * Coroutine body launched by WallpapersFragment.fetchWallpapers. It asks ApiHelper for one page of
 * wallpapers in the fragment's category and hands the result to a WallpapersCallback for that
 * fragment.
 */
package app.ui;

import kotlin.Unit;

import com.main.Utils.ApiHelper;

import kotlin.coroutines.Continuation;


import kotlin.jvm.functions.Function2;


import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FetchWallpapersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WallpapersFragment fragment;

    public FetchWallpapersCoroutine(WallpapersFragment wallpapersFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = wallpapersFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own instance bound to the same fragment.
        return new FetchWallpapersCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchWallpapersCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, before any request is made.
        kotlin.ResultKt.throwOnFailure(obj);
        // categoryId, page and seed are read when the coroutine runs, not when it was launched.
        // The call passes the fixed value 50 along, and the result comes back later through
        // WallpapersCallback.
        new ApiHelper().fetchWallpapersByCategory(this.fragment.categoryId, this.fragment.page, 50, this.fragment.seed, new WallpapersCallback(this.fragment));
        return Unit.INSTANCE;
    }
}
