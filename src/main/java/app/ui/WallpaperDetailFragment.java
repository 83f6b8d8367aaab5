package app.ui;

import A6.B_2;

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
import receivers.IndexedReceiver;

/**
 * Detail screen for one wallpaper. The wallpaper comes from saved state first, then from
 * arguments, and is kept across configuration changes.
 */
public final class WallpaperDetailFragment extends BaseFragment {
    public Image wallpaper;
    public View rootView;
    public ImageView fullImage, thumbnail;
    public IndexedReceiver downloadReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over arguments. If both are absent, wallpaper stays null and
        // onViewCreated fails its non-null check.
        wallpaper = savedInstanceState != null ? savedInstanceState.getParcelable("wallpaper")
                : getArguments() != null ? getArguments().getParcelable("wallpaper") : null;
        // A retained instance keeps wallpaper and the views' owner alive through rotation, so
        // onCreate is not rerun with fresh arguments.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        q6.h_2.f(inflater, "inflater");
        return inflater.inflate(R.layout.detail_single_wallpaper, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver is unregistered only if onResume created it. Each onResume builds a new
        // one, so every pause must drop the previous one.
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
        downloadReceiver = new IndexedReceiver(this, 1);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_WALLPAPER_DOWNLOADED");

        // From API 26 on, registration goes through ReceiverCompat. Older versions call
        // registerReceiver directly.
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
        q6.h_2.f(bundle, "outState");
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("wallpaper", wallpaper);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        q6.h_2.f(view, "view");
        super.onViewCreated(view, bundle);
        // rootView must be set before the lookups below, because fullImage is found through it.
        rootView = view;
        thumbnail = view.findViewById(R.id.image);
        fullImage = rootView.findViewById(R.id.parallaxView);
        fullImage.setOnClickListener(new WallpaperClickListener(this, 0));
        thumbnail.setOnClickListener(new WallpaperClickListener(this, 1));
        rootView.setOnClickListener(new NoOpClickListener());
        // The thumbnail is always loaded. The full local image is loaded only when the wallpaper
        // is already downloaded.
        B_2.l(B_2.b(F6.o.a), null, new LoadThumbnailCoroutine(this, null), 3);

        Constants constants = Constants.INSTANCE;
        Image wallpaper1 = wallpaper;
        // Throws if wallpaper is null, meaning neither saved state nor arguments supplied it.
        q6.h_2.c(wallpaper1);

        if (constants.isImageDownloaded(wallpaper1)) {
            B_2.l(B_2.b(F6.o.a), null, new LoadLocalImageCoroutine(this, null), 3);
        }
    }
}
