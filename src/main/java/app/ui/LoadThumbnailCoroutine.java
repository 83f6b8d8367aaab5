/*
 * Coroutine for WallpaperDetailFragment that loads a preview of its wallpaper into the thumbnail
 * view. It builds the URL from the wallpaper's path, name and extension, passes it through
 * App.link and loads it with Glide, using a loading placeholder and an error image.
 */
package app.ui;


import android.widget.ImageView;

import kotlin.Unit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.main.Utils.Image;
import com.main.minimal_wallpaper.App;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import checks.NullChecks;
import com.main.minimal_wallpaper.R;

public final class LoadThumbnailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WallpaperDetailFragment fragment;

    public LoadThumbnailCoroutine(WallpaperDetailFragment wallpaperDetailFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = wallpaperDetailFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadThumbnailCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadThumbnailCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Loads the medium-size preview of the wallpaper into the thumbnail view.
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        StringBuilder sb = new StringBuilder("https://images.example/");
        Image image = this.fragment.wallpaper;
        StringBuilder append = sb.append(image != null ? image.getImage_path() : null).append('/');
        Image image2 = this.fragment.wallpaper;
        StringBuilder append2 = append.append(image2 != null ? image2.getName() : null).append(".md.");
        Image image3 = this.fragment.wallpaper;
        String url = append2.append(image3 != null ? image3.getExtension() : null).toString();
        App app = App.instance;
        RequestBuilder load = Glide.with(app).load(App.link(url));
        // Glide shows the placeholder while the request runs and the error drawable if it fails.
        RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) load.placeholder(R.drawable.loading)).error(R.drawable.img_error);
        // The thumbnail view must be bound first, otherwise throwUninitialized is reached.
        ImageView thumbnail = this.fragment.thumbnail;
        if (thumbnail != null) {
            requestBuilder.into(thumbnail);
            return Unit.INSTANCE;
        }
        NullChecks.throwUninitialized("thumbnail");
        throw null;
    }
}
