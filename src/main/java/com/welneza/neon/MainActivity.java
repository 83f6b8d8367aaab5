/*
 * Runs the main screen: a tabbed pager of items loaded through the application's Initializer, a
 * drawer menu, a banner ad sized to its container, and an interstitial gate that other code calls
 * before actions. onCreate sets up the layout, the consent update, a first-run tutorial, the
 * more-apps request, favorites, the data load and the ads. It also stores the activity in the
 * static instance, which showInterstitialThen reads until onDestroy clears it. loadData switches
 * between the progress, content and no-content views, and on success builds the pager adapter and
 * tabs. The back button and the drawer share the rate and feedback dialogs, and the rate dialog
 * can finish the activity when it is dismissed.
 */
package com.welneza.neon;

import adapter.ItemsPagerAdapter;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import callbacks.ConsentFailedListener;

import data.FavoritesStore;
import com.google.android.material.navigation.NavigationView;
import com.mxn.soul.flowingdrawer_core.FlowingDrawer;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import core.ConsentHolder;
import data.PrefsStore;
import core.ConsentUpdatedListener;

import data.Initializer;
import data.Item;

import com.creativityapps.gmailbackgroundlibrary.BackgroundMail;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import callbacks.Action;
import interfaces.DataCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import listeners.BannerListener;
import listeners.MoreAppsListener;
import listeners.InterstitialCallback;
import listeners.MailFailureCallback;
import listeners.MailSuccessCallback;
import listeners.NavigationClickListener;
import listeners.PageChangeListener;
import listeners.RefreshClickListener;

import network.ErrorHandler;
import network.ResponseHandler;

import utils.AppUtils;

public class MainActivity extends androidx.appcompat.app.AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    /**
     * Holds the last non-empty list delivered to loadData's callback. A later empty result leaves
     * it, and its pages, on screen; an empty result while it is null or empty finishes the
     * activity.
     */
    public List<Item> items;
    public FlowingDrawer drawer;
    public RecyclerView recyclerView;
    /**
     * Set in onCreate and cleared in onDestroy. showInterstitialThen reads it from static code and
     * runs its callback directly when it is null.
     */
    public static MainActivity instance;
    public ads.AdView adView;
    public FrameLayout adContainer;
    /**
     * Guards the global layout listener in onCreate so the banner is sized and loaded once, even
     * though layout callbacks repeat.
     */
    public boolean adSizeApplied = false;
    /**
     * Starts at 2 and is incremented by each showInterstitialThen call, which tries an
     * interstitial only once it reaches 4. So the first call (2 to 3) skips the ad and the second
     * (3 to 4) may show one.
     */
    public int interstitialCount=2;
    public ads.InterstitialAd interstitialAd;
    /**
     * Static flag set by loadInterstitial and cleared by either load callback, so
     * showInterstitialThen does not start a second load while one is pending.
     */
    public static boolean interstitialLoading;

    /**
     * Opens this app's store page through a market: URI in a new task. If no installed app handles
     * it, ActivityNotFoundException switches to the same page over http in a browser.
     */
    public static void openPlayStore(MainActivity context) {
        final String appPackageName = context.getPackageName();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(i);
        } catch (android.content.ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    /**
     * Returns the banner size for the container. The width in dp comes from the container's pixel
     * width, or the window width before layout. The height is banded by width, capped at 90 dp or
     * 15% of screen height, and floored at 50 dp. Example: 1080 px at density 2.75 gives 392 dp,
     * which is under 432, so round(392/320*50)=61. An 851 dp tall screen caps at min(90,128)=90,
     * and max(min(61,90),50) gives 61, so the size is 392 x 61.
     */
    public static ads.AdSize computeBannerSize(FrameLayout adContainerView, android.app.Activity context) {
// Determine the window width to use for the ad width.
        Display display=null;

        Rect bounds;
        // API 30 and later read the current window bounds; older versions use the default
        // display's size, which getRectSize writes into bounds.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R)
              bounds = context.getWindowManager().getCurrentWindowMetrics().getBounds();

        else{
             display = context.getWindowManager().getDefaultDisplay();
             bounds = new Rect();
             display.getRectSize(bounds);
        }

// If the container isn't laid out yet its width is zero; fall back to the window width.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = bounds.width();
        }

        float density = context.getResources().getDisplayMetrics().density;
        // Pixels divided by density give dp, truncated by the int cast.
        int adWidth = (int) (adWidthPixels / density);
        Log.e("tag63","banner width : "+adWidth);

// Compute the adaptive banner size from the ad width and the screen height.
        ads.AdSize presetSize = ads.AdSize.BANNER;
        // Application context resources are preferred; the activity's own are used only when
        // getApplicationContext returns null.
        Resources resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context).getResources();
        DisplayMetrics displayMetrics;
        int screenHeight;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeight = -1;
        }
        ads.AdSize adSize;
        // A missing resources, metrics or configuration object leaves screenHeight at -1, which
        // yields AdSize.INVALID instead of a computed size.
        if (screenHeight == -1) {
            adSize = ads.AdSize.INVALID;
        } else {
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            // Width bands: above 655 dp scales 90 by width/728, 633 to 655 fixes 81, 527 to 632
            // scales 60 by width/468, 433 to 526 fixes 68, and anything smaller scales 50 by
            // width/320. For example, 700 dp gives round(86.5)=87. The band height is then clamped
            // between 50 and maxHeight.
            int height = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F)
                    : adWidth > 632 ? 81
                    : adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F) : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F), maxHeight),
                    50);
            adSize = new ads.AdSize(adWidth, height);
        }
        return adSize;
    }


    /**
     * Set by the low-rating path before it dismisses the dialog, so the dismiss listener can tell
     * that case apart and keep the activity open while the feedback dialog shows.
     */
    public boolean dismissedByRating=false;
    /**
     * Shows the rate dialog and returns true. It returns false without showing anything when
     * rateUsNever or rated reads 1 and force is false. With finishOnDismiss, closing the dialog
     * finishes the activity unless a rating of 3.5 or less closed it. onBackPressed uses the
     * return value to decide whether to leave normally.
     */
    public boolean showRateDialog(boolean finishOnDismiss, boolean force) {
        // Reset for each new dialog, since the field outlives earlier dialogs.
        dismissedByRating=false;
        if ((PrefsStore.getInt("rateUsNever")!=1 && PrefsStore.getInt("rated")!=1) || force){
            Dialog dialog = new Dialog(this);
            final Dialog finalDialog = dialog;

            dialog.setContentView(R.layout.rate_us_layout);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


            // The dialog is shown before its background width is set; the width is 80% of
            // AppUtils.screenWidth, refreshed by measureScreen just before.
            dialog.show();
            AppUtils.measureScreen(this);
            RatingBar ratingBar =  dialog.findViewById(R.id.ratingBar);
            dialog.findViewById(R.id.bg).getLayoutParams().width = (int) (.8 * AppUtils.screenWidth);
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                    Log.e("tag1","rating "+rating);
                    // Ratings above 3.5 store rateUsNever as "1", the value the opening check
                    // compares against, and open the store page. Ratings of 3.5 or less thank the
                    // user and open the feedback dialog instead.
                    if (rating > 3.5) {
                        PrefsStore.putString("rateUsNever","1");
                       openPlayStore(MainActivity.this);
                        finalDialog.dismiss();
                    } else {
                        Toast.makeText(MainActivity.this, getString(R.string.feedback_apperciated), Toast.LENGTH_SHORT).show();
                        showFeedbackDialog(MainActivity.this);
                        // Set before dismissing so the dismiss listener sees it and does not
                        // finish the activity.
                        dismissedByRating=true;
                        finalDialog.dismiss();
                    }
                }
            });

            // The explicit rate button acts like a high rating: it stores rateUsNever, opens the
            // store page and dismisses.
            dialog.findViewById(R.id.rateUs).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefsStore.putString("rateUsNever","1");

                   openPlayStore(MainActivity.this);
                    finalDialog.dismiss();
                }
            });
            // Later only dismisses, so when finishOnDismiss is set the activity then finishes.
            dialog.findViewById(R.id.later).setOnClickListener(new DismissClickListener(finalDialog));
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Only back-press dialogs pass finishOnDismiss; a low rating hands over to the
                    // feedback dialog instead of finishing.
                    if(finishOnDismiss&&!dismissedByRating){
                        finish();
                    }
                }
            });

            return true;
        }
        return false;

    }


    /**
     * Shows a cancelable feedback dialog on the given context. Close and cancel dismiss it, and
     * post mails non-empty text in the background. Being static, it needs only a Context, so the
     * rating listener calls it with this activity.
     */
    public static void showFeedbackDialog(Context context){

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.feedback_layout);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        dialog.show();
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();


            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        TextView textView= dialog.findViewById(R.id.text);
        textView.setFocusable(true);
        AppUtils.measureScreen(context);
        // The dialog takes 90% of the screen width, measured after AppUtils.measureScreen fills
        // screenWidth.
        dialog.findViewById(R.id.bg).getLayoutParams().width= (int) (.9* AppUtils.screenWidth);
        dialog.findViewById(R.id.post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty text keeps the dialog open with a toast. Otherwise the text is sent and
                // the dialog dismissed right away, without waiting for the mail callbacks.
                if(textView.getText().length()>0)
                {
                    String content=textView.getText().toString();
                    // Send the feedback as an e-mail in the background.
                    BackgroundMail.Builder builder = new BackgroundMail.Builder(context);
                    // The sending account comes from the settings (string resources), not the code.
                    builder.username = context.getString(R.string.feedback_mail_sender);
                    builder.password = context.getString(R.string.feedback_mail_password);
                    builder.mailTo = "feedback@mail.example";
                    builder.type = "text/plain";
                    builder.subject = "Feedback from app :"+context.getString(R.string.app_name);
                    builder.body = content;
                    // MailSuccessCallback and MailFailureCallback receive the send result; this
                    // method does not look at it.
                    builder.onSuccessCallback = new MailSuccessCallback();
                    builder.onFailCallback = new MailFailureCallback();
                    new BackgroundMail(builder).send();
                    dialog.dismiss();
                }
                else {
                    Toast.makeText(context, context.getString(R.string.feedback_empty), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 1;

    @Override
    public void onRequestPermissionsResult(int code, String permissions[], int[] results) {
        switch (code) {
            case REQUEST_PERMISSION: {
                // For that code, a toast appears unless both of the first two results are granted;
                // other request codes are ignored.
                if (results[0] != PackageManager.PERMISSION_GRANTED || results[1] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(MainActivity.this, "Please accept permisions to use this app", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published first so static callers such as showInterstitialThen can reach this activity
        // as soon as it exists.
        instance=this;
        // Notification permission is requested only when not yet granted, and its result comes
        // back with request code 35.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS},35);
        }
        Locale locale = Locale.getDefault();
        // Left-to-right locales get the default layout and right-to-left ones the mirrored layout;
        // both must provide every view id looked up below.
        if (TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_LTR)
            setContentView(R.layout.neon_activity_main);
        else
            setContentView(R.layout.neon_activity_main_rtl);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // ConsentHolder carries the consent information object to ConsentUpdatedListener, which
        // receives both the holder and this activity when the update succeeds.
        ConsentHolder consentHolder = new ConsentHolder();
        ConsentRequestParameters.Builder configBuilder = new ConsentRequestParameters.Builder();
        configBuilder.tagForUnderAgeOfConsent = false;
        ConsentRequestParameters config = new ConsentRequestParameters(configBuilder);

        // Request a consent information update on the services' executor.
        ConsentInformation consentInformation = consentHolder.consentInformation = UserMessagingPlatform.getConsentInformation(this);
        ConsentUpdatedListener updatedListener = new ConsentUpdatedListener(consentHolder, this);
        ConsentFailedListener failedListener = new ConsentFailedListener();
        consentInformation.requestConsentInfoUpdate(this, config, updatedListener, failedListener);
        // Open counter: read, incremented and written back as a string. The tutorial runs only
        // when the incremented value is at most 1.
        int opens = PrefsStore.getInt("opens") + 1;
        PrefsStore.putString("opens", "" + opens);
        if(opens<=1){
            // The interval equals the length, so onTick does nothing and onFinish shows the
            // tutorial dialog 700 ms later.
            new CountDownTimer(700, 700) {
                @Override
                public void onTick(long ms) {

                }

                @Override
                public void onFinish() {
                    // The activity may have closed or be recreating within those 700 ms; in that
                    // case no dialog is shown.
                    if (!isFinishing()&&!isDestroyed()&&!isChangingConfigurations()){
                        Dialog dialog = new Dialog(MainActivity.this);
                        dialog.setContentView(R.layout.tuto1_dialog);

                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams wlp = window.getAttributes();
                        // Pins the tutorial to the top end corner, which follows the layout
                        // direction.
                        wlp.gravity = Gravity.TOP | Gravity.END;
                        window.setAttributes(wlp);

                        dialog.findViewById(R.id.got_it).setOnClickListener(new DismissClickListener(dialog));
                        dialog.show();
                        // The width is two thirds of AppUtils.screenWidth, set after show like the
                        // other dialogs.
                        dialog.findViewById(R.id.bg).getLayoutParams().width = (int) (AppUtils.screenWidth / 1.5f);

                    }
                }
            }.start();

        }




        tabLayout = (SmartTabLayout) findViewById(R.id.viewpagertab);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = (FlowingDrawer) findViewById(R.id.drawerlayout);
        drawer.setTouchMode(1);
        getSupportActionBar().setElevation(0.0F);
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        NavigationView vNavigation = (NavigationView) findViewById(R.id.vNavigation);
        vNavigation.setNavigationItemSelectedListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));


        // Request the more-apps list.
        MoreAppsListener dataListener = new MoreAppsListener(this);
        String moreAppsUrl = App.link(App.instance.getString(R.string.MoreAppsLink)) +
                "?app=com.glitter.wallpaper.high.definition.apps";
        // The URL is the resource link passed through App.link plus a fixed app query. Volley
        // delivers the response or the error through handlers that both wrap the same
        // MoreAppsListener.
        com.android.volley.toolbox.StringRequest moreAppsRequest = new com.android.volley.toolbox.StringRequest(moreAppsUrl, new ResponseHandler(dataListener), new ErrorHandler(dataListener));
        // A new request queue is created on the application context for this one request.
        com.android.volley.toolbox.Volley.newRequestQueue(App.instance).add(moreAppsRequest);
        // Favorites load before the item data. The try-again button below reruns loadData after a
        // failure.
        FavoritesStore.loadFavorites();
        loadData();
        findViewById(R.id.tryAgain)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.this.loadData();
                    }
                });


        // The banner view is added now but sized and loaded only in the first global layout pass,
        // once the container has a width for computeBannerSize.
        adView = new ads.AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainer=findViewById(R.id.adContainerView);
        adContainer.addView(adView);
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!adSizeApplied) {
                        adSizeApplied = true;

                        ads.AdRequest adRequest = new ads.AdRequest(new ads.AdRequest.Builder());
                        ads.AdSize adSize = computeBannerSize(adContainer, MainActivity.this);
                        adView.setAdSize(adSize);
                        adView.setVisibility(View.GONE);
                        adView.setAdListener(new BannerListener(MainActivity.this));
                        adView.loadAd(adRequest);
                }
            }
        });
       // The first interstitial starts loading at startup so showInterstitialThen can have one
       // ready.
       loadInterstitial();

    }

    /**
     * Runs callback, possibly after an interstitial. With no live activity, or before the counter
     * reaches 4, it runs at once. With a loaded ad, callback is passed to InterstitialCallback and
     * the ad is shown. With no ad, callback runs at once and a new load starts if none is pending.
     */
    public static void showInterstitialThen(Action callback){
        MainActivity activity = MainActivity.instance;
        if(activity!=null){
            Log.e("tag77","show inter called "+activity.interstitialCount);

            // Counted before the check, so every call advances the counter, including those that
            // skip the ad.
            activity.interstitialCount++;
            if(activity.interstitialCount<4){
                callback.run() ;
            }else if(activity.interstitialAd!=null){
                Log.e("tag77","shwoing inter now ");
                activity.interstitialAd.setFullScreenContentCallback(new InterstitialCallback(activity,callback));
                activity.interstitialAd.show(activity);
            } else {
                if(activity.interstitialAd==null&&!interstitialLoading) {
                    callback.run() ;
                    Log.e("tag77", "caling loadinter ");
                    // The callback has already run, so an ad loaded here serves a later call.
                    activity.loadInterstitial();
                }else callback.run() ;
            }
       }else callback.run() ;
    }
    /**
     * Loads an interstitial on the application context. Success stores it in interstitialAd for
     * showInterstitialThen; failure only clears the loading flag and logs, leaving interstitialAd
     * as it was.
     */
    public void loadInterstitial(){
        ads.AdRequest adRequest = new ads.AdRequest(new ads.AdRequest.Builder());
        // Set before the request so a showInterstitialThen call in the meantime sees a load in
        // progress.
        interstitialLoading=true;
        Context app = App.instance;
        ads.InterstitialAd.load(app, app.getString(R.string.admob_interstitial_id), adRequest,
                new ads.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(ads.InterstitialAd ad) {
                        interstitialLoading=false;
                        interstitialAd=ad;
                        Log.e("tag77","inter onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(ads.LoadAdError error) {
                        interstitialLoading=false;

                        Log.e("tag77","inter  onAdFailedToLoad "+error.getMessage());
                    }
                });
    }

    /**
     * Shows the progress bar, starts the Initializer and fills the pager from its result; errors
     * show the no-content view. If the views cannot be found, the activity finishes instead.
     */
    public void loadData() {
        try {
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            findViewById(R.id.container).setVisibility(View.GONE);
            findViewById(R.id.noContent).setVisibility(View.GONE);
        } catch (Exception e) {
            finish();
            return;
        }
        DataCallback callback = new DataCallback() {
            @Override
            public void onSuccess(Object result) {
                Log.e("tag1", "data captured by callback");
                List<Item> data = (List<Item>) result;
                MainActivity activity = MainActivity.this;
                // The content views switch back before the empty check, so even an empty result
                // hides the progress bar.
                activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                activity.findViewById(R.id.container).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.noContent).setVisibility(View.GONE);

                // Empty data closes the activity when no earlier items exist; otherwise the earlier
                // items stay on screen.
                if (data == null || data.size() == 0) {
                    if (activity.items == null || activity.items.size() == 0) {
                        activity.finish();
                        return;
                    }
                    return;
                }

                activity.items = data;


                // A fresh adapter is built from the new list on each successful load.
                activity. pagerAdapter = new ItemsPagerAdapter
                        (activity.getSupportFragmentManager(), data);

                Log.e("tag1", "show data");


                try {
                    activity.viewPager.setAdapter(activity.pagerAdapter);
                }catch (Exception e){
                    if(viewPager!=null )
                    if(pagerAdapter!=null){
                        try {
                            pagerAdapter.notifyDataSetChanged();
                        }catch (Exception e1){
                        }

                    }

                }


                final LayoutInflater inflater = LayoutInflater.from(activity);
                activity.refreshView = findViewById(R.id.refresh);

                // Tabs, both page change listeners and the refresh button are set up after the
                // adapter, since setViewPager builds the tabs from the pager's adapter.
                activity.tabLayout.setCustomTabView(new TabViewProvider(activity, inflater));
                activity.viewPager.addOnPageChangeListener(new PageChangeListener(activity));
                activity.tabLayout.setOnPageChangeListener(new PageChangeListener(activity));
                activity.tabLayout.setViewPager(activity.viewPager);

                activity.findViewById(R.id.refresh).setOnClickListener(new RefreshClickListener(activity));
                // Page 1 is the starting page; onBackPressed returns here before leaving.
                activity.viewPager.setCurrentItem(1);


            }

            @Override
            public void onError(int error) {
                // On failure the pages are hidden and the no-content view is shown; the tryAgain
                // button from onCreate calls loadData again.
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                findViewById(R.id.container).setVisibility(View.GONE);
                findViewById(R.id.noContent).setVisibility(View.VISIBLE);
            }
        };
        // Reuse the application's initializer, creating it on first use.
        App app = App.instance;
        Initializer initializer = app.initializer;
        if (initializer != null) {
            initializer.start(callback);
        } else {
            (app.initializer = new Initializer()).start(callback);
        }
    }

    /**
     * Looked up in the load callback, which also attaches a RefreshClickListener to the same view.
     */
    public View refreshView;
    /**
     * Adapter for the current item list, replaced on every successful load.
     */
    public ItemsPagerAdapter pagerAdapter;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_options, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The auto changer entry opens the timer dialog, and the return value still comes from the
        // superclass.
        if (item.getItemId() == R.id.auto_changer)
            WallpaperListViewer.showTimerDialog(this);
        return super.onOptionsItemSelected(item);
    }


    public final ArrayList cache = new ArrayList<>();

    /** The drawer's menu: opens the neon screens, then closes the drawer. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_favorites)
            startActivity(new Intent(this, ActivityFavoriteViewer.class));
        else if (id == R.id.nav_auto_changer)
            WallpaperListViewer.showTimerDialog(this);
        else if (id == R.id.nav_rate)
            showRateDialog(false, true);
        else if (id == R.id.nav_settings)
            startActivity(new Intent(this, ActivitySettings.class));
        else if (id == R.id.nav_about)
            startActivity(new Intent(this, ActivityAbout.class));
        // The rate entry forces the dialog without finish-on-dismiss. The drawer closes for every
        // item, matched or not, and the item is reported handled.
        drawer.closeMenu();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so showInterstitialThen stops using this activity and runs callbacks directly.
        instance = null;
        if (adView != null) adView.destroy();
    }



    @Override
    public void onBackPressed() {
        // Back first returns to page 1. On page 1 it offers the rate dialog, which finishes the
        // activity when closed, and the default back handling runs only when the dialog is not
        // shown.
        if (viewPager.getCurrentItem() != 1)
            viewPager.setCurrentItem(1);
        else if(!showRateDialog(true,false))
            super.onBackPressed();
    }

}
