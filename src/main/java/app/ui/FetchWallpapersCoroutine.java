package app.ui;

import base.NoResult;

import com.main.Utils.ApiHelper;

import kotlin.coroutines.Continuation;


import functions.TwoArgFunction;

import intrinsics.SuspendState;

import lambdas.SuspendBlock;

/**
 * Background block that requests the next page of wallpapers for the fragment's category.
 */
public final class FetchWallpapersCoroutine extends SuspendBlock implements TwoArgFunction {
    public final WallpapersFragment fragment;

    public FetchWallpapersCoroutine(WallpapersFragment wallpapersFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = wallpapersFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchWallpapersCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchWallpapersCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(NoResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Reads page and seed when it runs, so each launch asks for the current page, 50 items at
        // a time; the block finishes without waiting for the callback.
        new ApiHelper().fetchWallpapersByCategory(this.fragment.categoryId, this.fragment.page, 50, this.fragment.seed, new WallpapersCallback(this.fragment));
        return NoResult.INSTANCE;
    }
}
