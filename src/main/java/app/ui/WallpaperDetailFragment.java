/*
 * Shows one wallpaper, taken from saved state or fragment arguments. Main-dispatcher coroutines
 * load the thumbnail and, when Constants reports the image already downloaded, the local copy.
 * While resumed, the fragment listens for the ACTION_WALLPAPER_DOWNLOADED broadcast through a
 * DownloadedReceiver bound to it. onResume registers a new receiver and onPause unregisters it, so
 * the two calls must stay paired.
 */
package app.ui;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.main.Utils.Constants;
import com.main.Utils.Image;
import com.main.minimal_wallpaper.R;

import compat.ReceiverCompat;
import receivers.DownloadedReceiver;

public final class WallpaperDetailFragment extends BaseFragment {
    public Image wallpaper;
    public View rootView;
    public ImageView fullImage, thumbnail;
    public DownloadedReceiver downloadReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is read before arguments, so a recreated fragment keeps the wallpaper it
        // showed; with neither present, wallpaper stays null and the null check in onViewCreated
        // throws.
        wallpaper = savedInstanceState != null ? savedInstanceState.getParcelable("wallpaper")
                : getArguments() != null ? getArguments().getParcelable("wallpaper") : null;
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.detail_single_wallpaper, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // downloadReceiver is null only if onResume has never run, since every onResume assigns
        // it.
        if (downloadReceiver != null) {
            Context context = getActivity();
            if (context != null) {
                context.unregisterReceiver(downloadReceiver);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is created on each resume, matching the single unregister in onPause.
        downloadReceiver = new DownloadedReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_WALLPAPER_DOWNLOADED");

        // From API 26 registration goes through ReceiverCompat; older versions call
        // Context.registerReceiver directly.
        if (Build.VERSION.SDK_INT >= 26) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ReceiverCompat.registerReceiver(activity, downloadReceiver, intentFilter);
            }
        } else {
            Context context = getActivity();
            if (context != null) {
                context.registerReceiver(downloadReceiver, intentFilter);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("wallpaper", wallpaper);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        rootView = view;
        thumbnail = view.findViewById(R.id.image);
        fullImage = rootView.findViewById(R.id.parallaxView);
        // The same listener class serves both image views, told apart by its second argument: 0
        // for the full image, 1 for the thumbnail.
        fullImage.setOnClickListener(new WallpaperClickListener(this, 0));
        thumbnail.setOnClickListener(new WallpaperClickListener(this, 1));
        // The root view gets its own click listener, so taps outside the two images reach it
        // instead.
        rootView.setOnClickListener(new NoOpClickListener());
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadThumbnailCoroutine(this, null));

        Constants constants = Constants.INSTANCE;
        Image wallpaper1 = wallpaper;
        // A null wallpaper throws here, after the thumbnail coroutine has already been launched.
        kotlin.jvm.internal.Intrinsics.checkNotNull(wallpaper1);

        if (constants.isImageDownloaded(wallpaper1)) {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadLocalImageCoroutine(this, null));
        }
    }
}
