/*
 * Coroutine for WallpaperDetailFragment that shows a downloaded copy of its wallpaper. It builds
 * the path with Constants.getDownloadPath. If the file is there, Glide decodes it as a bitmap into
 * the full-image view. If not, it only logs.
 */
package app.ui;


import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import kotlin.Unit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.main.Utils.Constants;
import com.main.Utils.Image;
import com.main.minimal_wallpaper.App;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import checks.NullChecks;

import java.io.File;

public final class LoadLocalImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WallpaperDetailFragment fragment;

    public LoadLocalImageCoroutine(WallpaperDetailFragment wallpaperDetailFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = wallpaperDetailFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadLocalImageCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadLocalImageCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Shows the downloaded copy of the wallpaper if it exists on disk.
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Constants constants = Constants.INSTANCE;
        Image image = this.fragment.wallpaper;
        // The fragment must have its wallpaper set before this runs, because the download path is
        // built from it.
        NullChecks.checkNotNull(image);
        File file = new File(constants.getDownloadPath(image));
        if (file.exists()) {
            Log.e("tag1", "image exist " + file.getPath());
            App app = App.instance;
            // Glide is started with the application instance, so this request is not tied to the
            // fragment's lifecycle.
            RequestBuilder<Bitmap> load = Glide.with(app).asBitmap().load(Uri.fromFile(file));
            ImageView fullImage = this.fragment.fullImage;
            // The full-image view must already be bound when the file exists, otherwise
            // throwUninitialized is reached with "image".
            if (fullImage != null) {
                load.into(fullImage);
                return Unit.INSTANCE;
            }
            NullChecks.throwUninitialized("image");
            throw null;
        }
        // A missing file leaves the full-image view untouched. The outcome only shows in the log.
        Log.e("tag1", "image not found " + file.getPath());
        return Unit.INSTANCE;
    }
}
