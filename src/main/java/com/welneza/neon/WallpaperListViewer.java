/*
 * Full-screen pager over a static list of wallpapers, with actions to favourite, share, crop, save
 * and apply the shown one. Callers fill the static wallpapers list and currentWallpaper before
 * starting it. showWallpaper keeps currentWallpaper in step with the visible page, and the
 * WallpaperListViewer$ listener classes read that static at click time. Download-dependent actions
 * go through ensureDownloaded or confirmDownload, often behind MainActivity.showInterstitialThen.
 * setWallpaperAsync runs SetWallpaperTask, which crops to the screen ratio off the main thread.
 * showTimerDialog is a static helper that edits the timer preferences and starts or stops
 * myTimerService.
 */
package com.welneza.neon;

import Views.MyViewPager;

import adapters.WallpaperPagerAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import activity.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import data.FavoritesStore;
import com.yalantis.ucrop.UCrop;

import callbacks.Action;
import callbacks.DownloadCallback;
import data.BitmapHolder;
import data.PrefsStore;
import data.WallpaperRepository;
import models.ImageItem;
import requests.SimpleRequestListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import listeners.BannerListener;
import support.ApplyTimerListener;
import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import utils.AppUtils;

public class WallpaperListViewer extends BaseActivity {

    public final float widthRatio = 0.8f;
    public final float heightRatio = 0.5f;
    /**
     * Screen choice from the timer dialog, stored under "screen": 0 home and lock, 1 home, 2 lock.
     */
    public static int screenTarget;
    /**
     * Hours chosen in the timer dialog, read from "time" with 0 replaced by 24 and turned into
     * minutes (times 60) when the timer starts.
     */
    public static int timerHours;
    public TextView titleView;
    public android.view.View loadingView, header;
    public ImageView favButton;
    public ImageView mainActionButton;
    /**
     * True while the main action button is rotated to its open position; toggleMenu flips it and
     * the crop dialog's dismiss listener clears it.
     */
    public boolean menuOpen = false;
    public int pendingCount = 0;
    public MyViewPager viewPager;
    /**
     * Static so the listener classes can read it without a reference; showWallpaper replaces it on
     * every page change, and the download, share and apply paths act on it.
     */
    public static ImageItem currentWallpaper;
    public ImageView blurredImage, blurredImage2;
    public AdView adView;
    public FrameLayout adContainer;
    public boolean adLoaded = false;
    /**
     * Set by the starting screen; onCreate swaps in its own copy and onDestroy clears it.
     */
    public static List<ImageItem> wallpapers;
    /**
     * Only the newest dialog from showLoadingDialog is held; dismissLoadingDialog closes it and
     * clears the field.
     */
    public Dialog loadingDialog;
    /**
     * Holder for the shown page's bitmap; showWallpaper flags the previous one cancelled before
     * replacing it.
     */
    public BitmapHolder currentBitmapHolder;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a list there is nothing to page through, so the activity closes before inflating
        // its layout; because onDestroy nulls the list, a relaunch without a fresh list also ends
        // here.
        if (wallpapers == null || wallpapers.size() == 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_wallpaper_list_viewer);

        int selectedPosition = wallpapers.indexOf(currentWallpaper);

        Log.e("fix1", "selected wlp cought pos : " + selectedPosition);

        // ===== Banner Ad Setup =====
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainer = findViewById(R.id.adContainerView);
        adContainer.addView(adView);

        // Wait for adContainer to get its width, then load banner
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The global layout listener stays registered and fires on every layout
                        // pass, so this flag keeps the banner from being sized and requested more
                        // than once.
                        if (!adLoaded) {
                            adLoaded = true;
                            AdSize adSize = MainActivity.computeBannerSize(adContainer, WallpaperListViewer.this);
                            adView.setAdSize(adSize);
                            adView.setVisibility(android.view.View.GONE);

                            AdRequest.Builder builder = new AdRequest.Builder();
                            AdRequest adRequest = new AdRequest(builder);
                            adView.setAdListener(new BannerListener(WallpaperListViewer.this));
                            adView.loadAd(adRequest);
                        }
                    }
                });
        // ===== End Banner Ad Setup =====

        titleView = findViewById(R.id.title);
        loadingView = findViewById(R.id.loading);
        header = findViewById(R.id.header);
        favButton = findViewById(R.id.fav);
        mainActionButton = findViewById(R.id.main_action);
        viewPager = findViewById(R.id.viewPager);

        blurredImage = findViewById(R.id.blured);
        blurredImage2 = findViewById(R.id.blured2);

        List<ImageItem> localimages = new ArrayList<>();
        // A private copy, so later changes to the caller's list do not reach the adapter built
        // below.
        localimages.addAll(wallpapers);

        wallpapers = localimages;

        for (int c = 0; c < wallpapers.size(); c++) {
            ImageItem i = wallpapers.get(c);
        }


        // The saved favourites, so that a toggle here keeps them when no other screen loaded them.
        if (FavoritesStore.favorites.isEmpty()) FavoritesStore.loadFavorites();
        favButton.setOnClickListener(new HandleFavButtonClick());

        loadingView.setVisibility(android.view.View.GONE);
        WallpaperPagerAdapter adapter = new WallpaperPagerAdapter(App.instance, wallpapers);

        viewPager.setAdapter(adapter);

        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
        });

        if (wallpapers == null)
            return;


        // Moves the pager to the chosen item and fills its title, icon and image here.
        // OnSwipePageListener is only added afterwards, so it does not see this first selection.
        if (currentWallpaper != null) {
            int startingpos = wallpapers.indexOf(currentWallpaper);
            viewPager.setCurrentItem(startingpos);
            titleView.setText(currentWallpaper.title);
            showWallpaper(currentWallpaper);
        }


        mainActionButton.setOnClickListener(new MainActionListenerClicked());
        viewPager.addOnPageChangeListener(new OnSwipePageListener());

        titleView.setText(currentWallpaper.title);

        findViewById(R.id.close).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.more).setOnClickListener(new ManageMoreOptionsListener());

        findViewById(R.id.share).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {

                // Same path as the menu's share item: the interstitial step first, then
                // shareWallpaper.
                MainActivity.showInterstitialThen(new Action() {
                    @Override
                    public void run() {
                        shareWallpaper(WallpaperListViewer.this);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView is still null when onCreate finished early for an empty list, hence the check
        // before destroying it.
        wallpapers = null;
        if (adView != null) adView.destroy();
    }

    /**
     * Flips the main action state: opening rotates the button to -135 degrees and shows the
     * uncropped action dialog for the current wallpaper, while closing only rotates it back. The
     * dialog's dismiss listener also resets menuOpen, so dismissing the dialog counts as closing.
     */
    public static void toggleMenu(WallpaperListViewer viewer) {
        if (viewer.menuOpen) {
            viewer.menuOpen = false;
            viewer.mainActionButton.animate().rotation(0).setDuration(200).start();
        } else {
            viewer.menuOpen = true;
            viewer.mainActionButton.animate().rotation(-135).setDuration(200).start();

            // The local path may not exist yet; the dialog's crop, apply and save actions each run
            // ensureDownloaded before using the file.
            viewer.showCropDialog(currentWallpaper.getLocalPath(), false);
        }
    }

    // Runs the action at once when the current wallpaper is stored, otherwise downloads the given one first.
    public static void ensureDownloaded(WallpaperListViewer viewer, ImageItem wallpaper, Action onReady) {
        if (WallpaperRepository.isDownloaded(currentWallpaper)) {
            onReady.run();
        } else {
            // Records the download for the current item's id with 0 as second argument and shows
            // the loading dialog first; DownloadFinishedCallback receives the viewer and the
            // action to run when the download finishes.
            App.instance.trackDownload("" + currentWallpaper.id, 0);
            Log.e("tag1", "downloading wallpaper");
            viewer.showLoadingDialog();
            WallpaperRepository.download(wallpaper, new DownloadFinishedCallback(viewer, onReady));
        }
    }


    /**
     * Static so any activity can open it. It builds the bottom timer dialog from preferences:
     * "time" for the hours, "minutes" for custom minutes and "screen" for the target. Every preset
     * and screen tap writes its choice back at once, so dismissing the dialog keeps the edits.
     */
    public static void showTimerDialog(final Activity activity) {

        List<ImageItem> wallpapers = WallpaperRepository.getAll();

        // When WallpaperRepository.getAll returns an empty list, only a toast appears and no
        // dialog is built.
        if (wallpapers.size() == 0) {
            Toast.makeText(activity, "Download some Wallpaper first!", Toast.LENGTH_SHORT).show();
        } else {

            final Dialog d = new Dialog(activity);
            d.setContentView(R.layout.timer_dialog_layout);
            d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


            d.getWindow().setWindowAnimations(R.style.DialogAnimation);
            Window window = d.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.gravity = Gravity.BOTTOM;
            // Docked at the bottom with the dim behind the window switched off, the same window
            // setup as the uncropped action dialog.
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(wlp);


            d.show();
            d.setCancelable(true);
            d.findViewById(R.id.close).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    d.dismiss();
                }
            });


            final android.view.View activateShadow1 = d.findViewById(R.id.activateShadow1);
            final android.view.View activateShadow2 = d.findViewById(R.id.activateShadow2);
            final TextView activate = d.findViewById(R.id.activate);
            final android.view.View homeAndLock = d.findViewById(R.id.homeAndLock);
            final android.view.View home = d.findViewById(R.id.home);
            final android.view.View lock = d.findViewById(R.id.lock);


            final android.view.View h24, h12, h6, h3, h1, custom;
            h24 = d.findViewById(R.id.h24);
            h12 = d.findViewById(R.id.h12);
            h6 = d.findViewById(R.id.h6);
            h3 = d.findViewById(R.id.h3);
            h1 = d.findViewById(R.id.h1);
            custom = d.findViewById(R.id.custom);

            // A running service, seen through runningInstance, turns the activate button into a
            // stop button with the warning background and hidden shadows.
            myTimerService timerService = myTimerService.runningInstance;
            if (timerService != null) {
                activate.setText(R.string.stop);
                activateShadow1.setVisibility(android.view.View.INVISIBLE);
                activateShadow2.setVisibility(android.view.View.INVISIBLE);
                activate.setBackgroundResource(R.drawable.circle_warning);

            }

            final Dialog finalD = d;
            activate.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {

                    // With no service running, the chosen hours become minutes (6 hours give 360),
                    // which are stored under "timer" before the service starts. With one running,
                    // the same button stops its timer instead.
                    finalD.dismiss();
                    int minutesUntilDismiss;

                    myTimerService instance = myTimerService.runningInstance;
                    if (instance == null) {
                        minutesUntilDismiss = timerHours * 60;
                        Context app = App.instance;
                        myTimerService timerService = myTimerService.runningInstance;
                        if (timerService == null ) {
                            PrefsStore.putString("timer", minutesUntilDismiss + "");
                            app.startService(new Intent(app, myTimerService.class));
                        } else {
                            timerService.startTimer(minutesUntilDismiss);
                        }
                        finalD.dismiss();
                    } else {
                        if (instance != null)
                            instance.stopTimer();
                    }
                }
            });

            // A zero "time" value falls back to 24 hours and is written back, so later reads also
            // see 24.
            timerHours = PrefsStore.getInt("time");

            if (timerHours == 0) {
                timerHours = 24;
                PrefsStore.putString("time", timerHours + "");
            }

            // Highlights the preset equal to timerHours; any other value, such as 8, lights the
            // custom button instead.
            if (timerHours == 24)
                h24.setBackgroundResource(R.drawable.circle_primary);
            else if (timerHours == 12)
                h12.setBackgroundResource(R.drawable.circle_primary);
            else if (timerHours == 6)
                h6.setBackgroundResource(R.drawable.circle_primary);
            else if (timerHours == 3)
                h3.setBackgroundResource(R.drawable.circle_primary);
            else if (timerHours == 1)
                h1.setBackgroundResource(R.drawable.circle_primary);
            else
                custom.setBackgroundResource(R.drawable.circle_primary);

            // Shared by the five hour presets. It resets all six buttons to the outline, lights
            // the tapped one and stores its hours with "minutes" set to "0", so choosing a preset
            // always clears any custom minutes.
            android.view.View.OnClickListener hourListener = new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    h24.setBackgroundResource(R.drawable.circle_stroke);
                    h12.setBackgroundResource(R.drawable.circle_stroke);
                    h6.setBackgroundResource(R.drawable.circle_stroke);
                    h3.setBackgroundResource(R.drawable.circle_stroke);
                    h1.setBackgroundResource(R.drawable.circle_stroke);
                    custom.setBackgroundResource(R.drawable.circle_stroke);

                    view.setBackgroundResource(R.drawable.circle_primary);


                    if (view == h24)
                        timerHours = 24;
                    else if (view == h12)
                        timerHours = 12;
                    else if (view == h6)
                        timerHours = 6;
                    else if (view == h3)
                        timerHours = 3;
                    else if (view == h1)
                        timerHours = 1;

                    PrefsStore.putString("time", timerHours + "");
                    PrefsStore.putString("minutes", "0");
                }
            };


            h24.setOnClickListener(hourListener);
            h12.setOnClickListener(hourListener);
            h6.setOnClickListener(hourListener);
            h3.setOnClickListener(hourListener);
            h1.setOnClickListener(hourListener);


            final Dialog finalD1 = d;

            // The custom button replaces the timer dialog with a second one prefilled from
            // timerHours and the stored minutes; ApplyTimerListener gets both fields, the activity
            // and that dialog.
            d.findViewById(R.id.custom).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    finalD1.dismiss();

                    final Dialog d = new Dialog(activity);
                    d.setContentView(R.layout.custom_timer);
                    d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    android.view.View bg = d.findViewById(R.id.bg);
                    ViewGroup.LayoutParams layoutParams = bg.getLayoutParams();
                    layoutParams.width = (int) (AppUtils.screenWidth * 0.8);
                    EditText hours = d.findViewById(R.id.input);
                    EditText minutes = d.findViewById(R.id.input2);
                    int min = PrefsStore.getInt("minutes");
                    hours.setText(timerHours + "");
                    minutes.setText(min + "");
                    d.findViewById(R.id.apply).setOnClickListener(new ApplyTimerListener(hours, minutes, activity, d));
                    d.show();
                    d.setCancelable(true);

                }
            });

            // Any stored value other than 0 or 1 lights the lock button, matching the value 2 the
            // lock button writes.
            screenTarget = PrefsStore.getInt("screen");

            if (screenTarget == 0)
                homeAndLock.setBackgroundResource(R.drawable.circle_primary);
            else if (screenTarget == 1)
                home.setBackgroundResource(R.drawable.circle_primary);
            else
                lock.setBackgroundResource(R.drawable.circle_primary);


            homeAndLock.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    homeAndLock.setBackgroundResource(R.drawable.circle_primary);
                    lock.setBackgroundResource(R.drawable.circle_stroke);
                    home.setBackgroundResource(R.drawable.circle_stroke);
                    screenTarget = 0;
                    PrefsStore.putString("screen", screenTarget + "");
                }
            });
            home.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    home.setBackgroundResource(R.drawable.circle_primary);
                    lock.setBackgroundResource(R.drawable.circle_stroke);
                    homeAndLock.setBackgroundResource(R.drawable.circle_stroke);
                    screenTarget = 1;
                    PrefsStore.putString("screen", screenTarget + "");
                }
            });
            lock.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    lock.setBackgroundResource(R.drawable.circle_primary);
                    homeAndLock.setBackgroundResource(R.drawable.circle_stroke);
                    home.setBackgroundResource(R.drawable.circle_stroke);
                    screenTarget = 2;
                    PrefsStore.putString("screen", screenTarget + "");
                }
            });


            // The background spans the full screen width, unlike the 0.8 used by the custom-timer
            // dialog.
            android.view.View bg = d.findViewById(R.id.bg);
            ViewGroup.LayoutParams layoutParams = bg.getLayoutParams();
            layoutParams.width = (int) (AppUtils.screenWidth * 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("tag1", "res code " + requestCode + "/" + resultCode);
        // Three cases. Request code 1 with a "result" of 2 reopens the options menu on the more
        // button. A successful UCrop result reopens showCropDialog in cropped mode on the output
        // file. A UCrop error logs the cause and shows crop_failed.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Log.e("tag1", "res ok");
                int res = data.getIntExtra("result", 0);
                Log.e("tag1", "res res " + res);
                if (res == 2) {
                    showOptionsMenu(currentWallpaper, findViewById(R.id.more));
                    Toast.makeText(this, "showing options", Toast.LENGTH_SHORT).show();
                }
            }
            if (resultCode == RESULT_CANCELED) {
                Log.e("tag1", "res code " + requestCode);
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The output URI is the destination file chosen by CropWallpaperListener, so its path
            // can be shared or saved directly.
            final Uri resultUri = UCrop.getOutput(data);
            showCropDialog(resultUri.getPath(), true);

        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            Log.e("tag1", "crop failed", cropError);
            Toast.makeText(this, getString(R.string.crop_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares the stored file at once when currentWallpaper is on disk. Otherwise it shows the
     * loading dialog and asks through confirmDownload, with ShareDownloadCallback handling the
     * answer.
     */
    public static void shareWallpaper(final WallpaperListViewer viewer) {
        if (WallpaperRepository.isDownloaded(currentWallpaper)) {
            viewer.shareImage(currentWallpaper.getLocalPath());
        } else {
            viewer.showLoadingDialog();
            viewer.confirmDownload(new ShareDownloadCallback(viewer));

        }
    }

    /**
     * Shares through a FileProvider content URI whose authority is the package name, with a store
     * link built from the package name added as text.
     */
    public void shareImage(String path) {
        File file = new File(path);

        App app = App.instance;
        Uri uri = FileProvider.getUriForFile(app, getPackageName(), file);

        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("image/*");
        sendIntent.putExtra("android.intent.extra.STREAM", uri);
        sendIntent.putExtra("android.intent.extra.TEXT", getString(R.string.download_more_here) + "https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // The chooser is started from the application object rather than the activity, which
            // Android only accepts with FLAG_ACTIVITY_NEW_TASK; when no app can take it, a long
            // toast is shown.
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent intent1 = Intent.createChooser(sendIntent, "Share Image using");
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent1);
        } catch (ActivityNotFoundException s) {
            Toast.makeText(app, "No application found to open this file.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the action dialog in one of two forms. With cropped false it is a bottom sheet from
     * crop_dialog for the current wallpaper. With cropped true it is a full-screen preview of the
     * file at path with close, discard and share, and the adjust button is hidden. Both forms then
     * get the same adjust, set, save, lockscreen, both-screens and background listeners, each
     * given this dialog and path.
     */
    public void showCropDialog(final String path, boolean cropped) {

        final WallpaperListViewer viewer = this;
        Dialog d = new Dialog(this);

        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams wlp = d.getWindow().getAttributes();

        Window window = d.getWindow();


        if (cropped) {
            d.getWindow().setWindowAnimations(R.style.DialogAnimation);
            d.setContentView(R.layout.cropped_wallpaper_layout);

            ImageView bitmapImage = d.findViewById(R.id.image);

            final android.view.View h = d.findViewById(R.id.holder);
            // The holder fades in from transparent and shrinks from 1.2x to normal size over 300
            // ms after a 200 ms delay; a ViewPropertyAnimator starts on its own, so no start call
            // is needed.
            h.setAlpha(0);
            h.setScaleX(1.2f);
            h.setScaleY(1.2f);
            ViewPropertyAnimator animate = h.animate().alpha(1).scaleY(1).scaleX(1);
            animate.setDuration(300);
            animate.setStartDelay(200);


            // The screen is measured again right before the background is sized to the whole
            // screen.
            AppUtils.measureScreen(viewer);

            Glide.with(this).load(path).into(bitmapImage);
            d.findViewById(R.id.bg).getLayoutParams().width = AppUtils.screenWidth * 1;
            d.findViewById(R.id.bg).getLayoutParams().height = AppUtils.screenHeight * 1;
            d.findViewById(R.id.close).setOnClickListener(
                    new WallpaperListViewer$CloseDialogListener(d));

            d.findViewById(R.id.discard).setOnClickListener(new WallpaperListViewer$DiscardDialogListener(d));


            d.findViewById(R.id.share).setOnClickListener(new WallpaperListViewer$ShareCroppedListener(d, viewer, path));


            bitmapImage.setOnClickListener(new WallpaperListViewer$EmptyClickListener());

            // Cropped previews show no adjust button; its listener below is still attached, but
            // the view stays gone.
            d.findViewById(R.id.adjust).setVisibility(android.view.View.GONE);
        } else {
            wlp.gravity = Gravity.BOTTOM;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(wlp);

            d.setContentView(R.layout.crop_dialog);
            d.getWindow().setDimAmount(0);


        }
        d.findViewById(R.id.adjust).setOnClickListener(new WallpaperListViewer$CropWallpaperListener(d, this, path));


        d.findViewById(R.id.wallpaper).setOnClickListener(new WallpaperListViewer$SetWallpaperListener(d,this,path));


        // Save is hidden only in the uncropped dialog of a wallpaper already on disk; a cropped
        // dialog always keeps it, since its save writes the crop.
        if (WallpaperRepository.isDownloaded(currentWallpaper))
            if (!cropped)
                d.findViewById(R.id.save).setVisibility(android.view.View.GONE);

        d.findViewById(R.id.save).setOnClickListener(new WallpaperListViewer$SaveWallpaperListener(this, d, cropped, path));

        d.findViewById(R.id.lockscreen).setOnClickListener(new WallpaperListViewer$LockscreenListener(d,this,path));

        d.findViewById(R.id.both).setOnClickListener(new WallpaperListViewer$BothScreensListener(d,this,path));

        final Dialog finalD1 = d;
        d.findViewById(R.id.bg).setOnClickListener(new WallpaperListViewer$DialogDismissListener(finalD1));

        // Any dismissal, including the action listeners' own dismiss calls, resets the main
        // button, keeping menuOpen in step with toggleMenu.
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                menuOpen = false;
                mainActionButton.animate().rotation(0).setDuration(200).start();
            }
        });


        // Skipped while the activity is finishing, since a dialog needs a live activity window;
        // runOnUiThread lets a caller off the main thread reach this.
        if (!isFinishing())
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    d.show();
                }
            });

    }

    /**
     * Decodes the image at fileName off the main thread, center-crops it to the screen's
     * height-to-width ratio and applies it to the screens chosen by target. It returns the applied
     * bitmap, or null on any failure. onPostExecute then reports the outcome and closes the
     * loading dialog.
     */
    public final class SetWallpaperTask extends AsyncTask<Object, Object, Object> {
        public final String fileName;
        public final int target; // 0 = home, 1 = lock, 2 = both

        public SetWallpaperTask(String fileName, int target) {
            this.fileName = fileName;
            this.target = target;
        }

        @Override

        public Object doInBackground(Object[] objects) {
            File file = new File(this.fileName);
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(this.fileName);
                if (bitmap == null) {
                    return null;
                }
                int outWidth = bitmap.getWidth();
                int outHeight = bitmap.getHeight();
                float inWidth = bitmap.getWidth();
                float inHeight = bitmap.getHeight();
                float bitmapRatio =  inHeight / inWidth;
                float displayRatio = (float) AppUtils.screenHeight / AppUtils.screenWidth;
                int x = 0, y = 0;
                // An image taller than the screen ratio loses rows at top and bottom, any other
                // loses columns at left and right. Example: a 2000x2000 image on a 1080x2340
                // screen has ratio 1.0 against about 2.17, so outWidth becomes 923 and x becomes
                // (2000 - 923) / 2 = 538, keeping the middle 923 columns.
                if (bitmapRatio > displayRatio) {
                    y = Math.abs(bitmap.getHeight() - (int) (inWidth * displayRatio)) / 2;
                    outHeight = (int) (inWidth * displayRatio);
                } else {
                    x = Math.abs(bitmap.getWidth() - (int) (inHeight / displayRatio)) / 2;
                    outWidth = (int) (inHeight / displayRatio);
                }

                Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, outWidth, outHeight);
                // The source is recycled once the crop exists, unless the crop is the source itself
                // (an image already in the screen's ratio). Only the crop is set and returned.
                if (cropped != bitmap) bitmap.recycle();

                if (target == 1) {
                    if (setWallpaperBitmap(WallpaperListViewer.this, cropped, true))
                        return cropped;
                } else if (target == 0) {
                    if (setWallpaperBitmap(WallpaperListViewer.this, cropped, false)) {
                        return cropped;
                    }

                } else if (target == 2) {
                    // Both screens need both calls to succeed, and the lock call runs only after
                    // the home call succeeds; any other target value ends in null.
                    if (setWallpaperBitmap(WallpaperListViewer.this, cropped, false) && setWallpaperBitmap(WallpaperListViewer.this, cropped, true)) {
                        return cropped;
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The bitmap is no longer needed once it has been set, so it is recycled here. A null
            // result comes from a missing file, a failed decode or a failed set, and shows the
            // error toast.
            if (o != null) {
                ((Bitmap) o).recycle();

                Toast.makeText(WallpaperListViewer.this, getString(R.string.wallpaperSet), Toast.LENGTH_LONG).show();
                dismissLoadingDialog();
            } else {
                dismissLoadingDialog();

                Toast.makeText(WallpaperListViewer.this, getString(R.string.setWlp_somethingwrong), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sets the bitmap on the lock or home screen and returns true, or false when an IOException is
     * thrown. Below API 24 there is no per-screen flag, so both cases fall back to the plain
     * setBitmap call.
     */
    public static boolean setWallpaperBitmap(WallpaperListViewer viewer, Bitmap bitmap, boolean lock) {
        WallpaperManager instance = WallpaperManager.getInstance(viewer);
        boolean b = false;
        try {
            if (lock) {
                if (Build.VERSION.SDK_INT >= 24) {
                    instance.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                } else {
                    instance.setBitmap(bitmap);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 24) {
                    instance.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                } else {
                    instance.setBitmap(bitmap);
                }
            }
            b = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Builds a new loading dialog on each call, keeps it in loadingDialog and sizes it to 80% of
     * the screen width; any exception is swallowed, so callers never fail here.
     */
    public void showLoadingDialog() {
        try {
            loadingDialog = new Dialog(this);
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            loadingDialog.setContentView(R.layout.loading_dialog);
            loadingDialog.show();

            ViewGroup.LayoutParams layoutParams = loadingDialog.findViewById(R.id.bg).getLayoutParams();
            layoutParams.width = (int) (AppUtils.screenWidth * 0.8);

        } catch (Exception ex) {

        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception exception) {

            }
        }
        // Cleared even when dismiss throws, so the next show starts from an empty field.
        loadingDialog = null;
    }

    /**
     * Measures the screen first because SetWallpaperTask reads AppUtils.screenWidth and
     * screenHeight for its crop ratio; the loading dialog shown here is closed by the task's
     * onPostExecute in both outcomes.
     */
    public static void setWallpaperAsync(final WallpaperListViewer context, final String path, int target) {

        AppUtils.measureScreen(context);

        context.showLoadingDialog();

        context.new SetWallpaperTask(path, target).execute();
    }

    /**
     * Greatest common divisor by Euclid's recursion: gcd(1080, 2340) calls gcd(2340, 1080),
     * gcd(1080, 180) and gcd(180, 0), then returns 180. CropWallpaperListener divides the screen
     * sides by it to get a reduced ratio.
     */
    public static int gcd(int n1, int n2) {

        if (n2 == 0) {
            return n1;
        }
        return gcd(n2, n1 % n2);
    }

    private class OnSwipePageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // showWallpaper replaces currentWallpaper here, so every later action follows the page
            // the user swiped to.
            if (wallpapers != null && wallpapers.size() > 0) {
                ImageItem w = wallpapers.get(position);


                // Restores the loading view, main action and share buttons to their normal state
                // for the new page.
                loadingView.setVisibility(android.view.View.GONE);
                mainActionButton.setVisibility(android.view.View.VISIBLE);
                android.view.View shareAction = findViewById(R.id.share);
                shareAction.setVisibility(android.view.View.VISIBLE);
                showWallpaper(wallpapers.get(position));


            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Branches on whether FavoritesStore.find has currentWallpaper: it removes in one case and
     * adds in the other. Only the adding branch bounces the button from 1.3x over 500 ms. The icon
     * is set from a fresh FavoritesStore.find call afterwards, so it follows the stored state.
     */
    private class HandleFavButtonClick implements android.view.View.OnClickListener {

        @Override
        public void onClick(android.view.View view) {

            ImageItem favored = FavoritesStore.find(currentWallpaper);
            if (favored != null) {
                ImageItem fav = FavoritesStore.find(currentWallpaper);
                if (fav != null) {
                    FavoritesStore.favorites.remove(fav);
                    FavoritesStore.save();
                }
            } else {
                favButton.setScaleX(1.3f);
                favButton.setScaleY(1.3f);
                ViewPropertyAnimator animate = favButton.animate().scaleX(1).scaleY(1);
                animate.setInterpolator(new BounceInterpolator());
                animate.setDuration(500);
                animate.start();

                ImageItem wallpaper = currentWallpaper;

                // Checked again before adding, so a repeated tap never stores the same wallpaper
                // twice.
                if (FavoritesStore.find(wallpaper) == null) {
                    FavoritesStore.favorites.add(wallpaper);
                    FavoritesStore.save();
                }
            }


            favored = FavoritesStore.find(currentWallpaper);
            if (favored != null) {
                favButton.setImageResource(R.drawable.ic_like);
            } else {
                favButton.setImageResource(R.drawable.ic_like_empty);
            }
        }

    }

    private class ManageMoreOptionsListener implements android.view.View.OnClickListener {

        public ManageMoreOptionsListener() {

        }

        @Override
        public void onClick(android.view.View view) {
            showOptionsMenu(currentWallpaper, view);
        }

    }

    /**
     * The menu layout depends on whether the wallpaper is already on disk. Download and share wait
     * for the interstitial first. Crop opens the action dialog at once for a stored file, and
     * otherwise asks through confirmDownload with CropDownloadCallback. Unknown items return false
     * so the popup can pass them on.
     */
    public void showOptionsMenu(final ImageItem wallpaper, android.view.View anchor) {
        android.widget.PopupMenu popupMenu = new android.widget.PopupMenu(anchor.getContext(), anchor);
        android.view.MenuInflater menuInflater = popupMenu.getMenuInflater();
        if (WallpaperRepository.isDownloaded(wallpaper)) {
            menuInflater.inflate(R.menu.wallpaper_options_menu2, popupMenu.getMenu());
        } else {
            menuInflater.inflate(R.menu.wallpaper_options_menu, popupMenu.getMenu());
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.download:
                        MainActivity.showInterstitialThen(new Action() {
                            public void run() {
                                // toggleMenu opens the action dialog only while menuOpen is false;
                                // if the menu is already open, this call closes the menu state
                                // instead.
                                toggleMenu(WallpaperListViewer.this);
                            }
                        });
                        return true;
                    case R.id.crop:

                        if (WallpaperRepository.isDownloaded(currentWallpaper)) {
                            showCropDialog(currentWallpaper.getLocalPath(), false);
                        } else {
                            confirmDownload(new CropDownloadCallback(WallpaperListViewer.this));
                        }

                        return true;
                    case R.id.share:
                        MainActivity.showInterstitialThen(new Action() {
                            public void run() {
                                shareWallpaper(WallpaperListViewer.this);
                            }
                        });
                        return true;
                    default:
                        return false;
                }
            }
        });
        popupMenu.show();
    }

    /**
     * Lets the callback go on without asking when "NeverAskToDownload" reads as 1. Otherwise it
     * shows a non-cancelable dialog whose three controls each call the callback once and then
     * dismiss it: the checkbox and Download call onDone with null, and Cancel calls onError with
     * 1.
     */
    public void confirmDownload(DownloadCallback callback) {
        if (PrefsStore.getInt("NeverAskToDownload") == 1) {
            callback.onDone(null);
            return;
        }

        final Dialog d = new Dialog(this);
        d.setContentView(R.layout.dialog_download_first);
        d.setCancelable(false);
        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        d.show();

        android.view.View bg = d.findViewById(R.id.bg);
        ViewGroup.LayoutParams layoutParams = bg.getLayoutParams();
        layoutParams.width = (int) (AppUtils.screenWidth * 0.85);

        CheckBox checkBox = d.findViewById(R.id.checkBox);
        checkBox.setOnClickListener(new WallpaperListViewer$NeverAskDownloadListener(callback, d));


        d.findViewById(R.id.download).setOnClickListener(new WallpaperListViewer$ConfirmDownloadListener(callback, d));


        d.findViewById(R.id.cancel).setOnClickListener(new WallpaperListViewer$CancelDownloadListener(callback, d));
    }

    /**
     * Makes w the current wallpaper and refreshes the favourite icon and title, then loads w.url
     * as a bitmap through Glide with no target view. When the bitmap arrives, a new BitmapHolder
     * with BitmapHolderCallback replaces the previous one; load failures are ignored.
     */
    public void showWallpaper(ImageItem w) {
        currentWallpaper = w;
        final ImageItem fav = FavoritesStore.find(currentWallpaper);
        if (fav != null) {
            favButton.setImageResource(R.drawable.ic_like);
        } else {
            favButton.setImageResource(R.drawable.ic_like_empty);
        }


        titleView.setText(w.title);

        RequestBuilder requestBuilder = Glide.with(this)
                .asBitmap();

        requestBuilder.load(w.url);

        requestBuilder.listener(new SimpleRequestListener<Bitmap>() {
                    @Override
                    public void onResourceReady(Object resource) {
                        Bitmap bitmap = (Bitmap) resource;
                        // The earlier holder is flagged cancelled before being dropped, so only
                        // the newest holder is left unflagged.
                        if(currentBitmapHolder !=null){
                            currentBitmapHolder.cancelled = true;
                            currentBitmapHolder = null;
                        }
                        currentBitmapHolder = new BitmapHolder(bitmap,new BitmapHolderCallback(WallpaperListViewer.this));
                    }

                    @Override
                    public void onLoadFailed(GlideException e) {

                    }
                });

        requestBuilder.submit();
    }

    /**
     * Main action button: it toggles the menu state and, with it, the action dialog.
     */
    private class MainActionListenerClicked implements android.view.View.OnClickListener {

        @Override
        public void onClick(android.view.View v) {
            toggleMenu(WallpaperListViewer.this);
        }
    }

}
