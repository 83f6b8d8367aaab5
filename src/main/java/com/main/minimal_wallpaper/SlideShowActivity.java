/*
 * Full-screen wallpaper slideshow: a ViewPager2 pages through the Image list passed in the intent.
 * For the current image it reports a view to the API, shows the title and like state, and loads a
 * thumbnail whose blurred copy becomes the backdrop. showDownloadSheet downloads the image when
 * needed and then offers set as home, lock or both, share and save. This flow shares the image,
 * downloader and bottomSheet fields with onDestroy and the listeners. Back goes through the app's
 * interstitial ad first, and a rate dialog is offered once enough download or set actions have
 * been counted in preferences.
 */
package com.main.minimal_wallpaper;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.RenderScript;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.main.Adapters.MyViewPager2Wrapper;
import com.main.Utils.ApiHelper;
import com.main.Utils.Constants;
import com.main.Utils.FavoritesManager;
import com.main.Utils.Image;
import com.main.Utils.Uscreen;
import com.main.Utils.WlpDownloader;
import com.main.Utils.prefloader;
import com.main.Utils.setWallpaperAsync;

import app.wallpaper.ui.SlideShowPagerAdapter;
import downloads.SheetDownloadListener;
import paging.PageChangeCallback;
import receivers.ActionReceiver;
import compat.ReceiverCompat;
import kotlin.jvm.internal.Ref.IntRef;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SlideShowActivity extends BaseAdActivity {
   public static final int defaultPosition = 0;
   /**
    * Bundle key under which onSaveInstanceState stores the pager position and onCreate reads it
    * back.
    */
   public final String currentItemKey = "currentItem";
   public ViewPager2 viewPager;
   public WlpDownloader downloader;
   /**
    * Which blurred view gets the next background: 0 means blurredView, any other value
    * blurredView2.
    */
   public int activeBlurLayer;
   /**
    * When set, the next rate check that would show the dialog clears the flag and skips it once;
    * the action is still counted.
    */
   public boolean suppressRateUs;
   public BottomSheetDialog bottomSheet;
   public View loadingView;
   public View buttonsLayout;
   public TextView title;
   public View infoView;
   public View actionView;
   public ImageView likeButton;
   public ImageView blurredView;
   public ImageView blurredView2;
   public Image image;
   /**
    * Index into wallpapers of the image shown at start; -1 until onCreate reads the intent.
    */
   public int currentPosition;
   /**
    * Typed as Object but cast to a List of Image where read; starts as an empty list.
    */
   public Object wallpapers;
   /**
    * Created in onCreate and destroyed in onDestroy; the background blur on the executor thread
    * uses it.
    */
   public RenderScript rs;
   public final PageChangeCallback mPageChangeListener;

   public SlideShowActivity() {
      this.currentPosition = -1;
      this.wallpapers = Collections.emptyList();
      this.mPageChangeListener = new PageChangeCallback(this);
   }

   /**
    * Initializes screen metrics first, then starts setWallpaperAsync for the file at path, passing
    * target on unchanged; ResultCallback mode 1 receives the outcome.
    */
   public static final void setWallpaper(SlideShowActivity activity, String path, int target) {
      Uscreen.Init(activity);
      new setWallpaperAsync(path, target, activity, new ResultCallback(activity, 1));
   }

   /**
    * Shows the filled or outline heart for this.image by its favorite state and does nothing when
    * image is null. animate only affects the filled case, bringing scale and alpha to 1 over 150
    * ms.
    */
   public final void updateLikeButton(boolean animate) {
      Image image = this.image;
      if (image != null) {
         if (!FavoritesManager.Companion.getInstance(this).isFavoriteById(image.getId())) {
            this.likeButton.setImageResource(R.drawable.like_outline);
            return;
         }

         this.likeButton.setImageResource(R.drawable.like_filled);
         if (animate) {
            this.likeButton.animate().scaleX(1.0F).scaleY(1.0F).alpha(1.0F).setDuration(150L);
         }
      }
   }

   @Override
   public final void onBackPressed() {
      // super is not called, so leaving the screen is left to ResultCallback mode 0 once the app's
      // interstitial flow ends.
      App app = App.instance;
      app.showInterstitial(this, new ResultCallback(this, 0));
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_slideshow);
      // The receiver listens for this one action, which logReceive turns into a tap on actionView.
      String[] MY_ACTIONS = new String[]{"ACTION_WALLPAPER_FRAGMENT_CLICKED"};
      IntentFilter filter = new IntentFilter();
      filter.addAction(MY_ACTIONS[0]);
      this.receiver = new ActionReceiver(this);
      Log.e("tag1", "baseActivity registering receiver");
      // From API 26 registration goes through ReceiverCompat; older versions use the plain
      // registerReceiver.
      if (Build.VERSION.SDK_INT >= 26) {
         ReceiverCompat.registerReceiver(this, this.receiver, filter);
      } else {
         this.registerReceiver(this.receiver, filter);
      }

      this.rs = RenderScript.create(this);
      this.getIntent().getIntExtra("cat_id", -1);
      this.currentPosition = this.getIntent().getIntExtra("wlp_pos", -1);
      this.loadingView = this.findViewById(R.id.loading);
      this.buttonsLayout = this.findViewById(R.id.buttonsLayout);
      this.title = this.findViewById(R.id.titleTv);
      this.infoView = this.findViewById(R.id.info);
      this.actionView = this.findViewById(R.id.action);
      this.likeButton = this.findViewById(R.id.like);
      MyViewPager2Wrapper pagerWrapper = this.findViewById(R.id.viewPagerWrapper);
      this.viewPager = pagerWrapper.getViewPager2();
      this.blurredView = this.findViewById(R.id.blurredView);
      this.blurredView2 = this.findViewById(R.id.blurredView2);
      this.findViewById(R.id.share).setOnClickListener(new SlideShowClickListener(this, 0));
      this.actionView.setOnClickListener(new SlideShowClickListener(this, 2));
      this.likeButton.setOnClickListener(new SlideShowClickListener(this, 3));
      this.viewPager.setOnClickListener(new SlideShowClickListener(this, 4));
      this.findViewById(R.id.back).setOnClickListener(new SlideShowClickListener(this, 5));
      ArrayList extraWallpapers = this.getIntent().getParcelableArrayListExtra("wallpapers");
      this.wallpapers = extraWallpapers != null ? (Object) extraWallpapers : (Object) Collections.emptyList();
      this.getIntent().getIntExtra("cat_id", -1);
      // Defaults to 0 here, so an intent without wlp_pos starts at the first wallpaper.
      this.currentPosition = this.getIntent().getIntExtra("wlp_pos", 0);
      // A recreated slideshow goes back to the saved position instead of wlp_pos from the intent.
      if (savedInstanceState != null) {
         this.currentPosition = savedInstanceState.getInt(this.currentItemKey, 0);
      }
      this.loadingView.setVisibility(View.VISIBLE);
      this.buttonsLayout.setVisibility(View.INVISIBLE);
      this.loadingView.setVisibility(View.GONE);
      this.buttonsLayout.setVisibility(View.VISIBLE);
      SlideShowPagerAdapter pagerAdapter = new SlideShowPagerAdapter(this);
      // The adapter gets the same list object, so pager positions and indexes into wallpapers
      // match.
      pagerAdapter.wallpapers = this.wallpapers;
      this.viewPager.setAdapter(pagerAdapter);
      // registers the page change callback with the pager
      this.viewPager.registerOnPageChangeCallback(this.mPageChangeListener);
      // The callback is registered before this, so it is already in place when the pager moves to
      // the start position.
      this.viewPager.setCurrentItem(this.currentPosition);
      // The start image is set up here directly: title, backdrop through showImage, and the like
      // state without animation.
      Image image = (Image) ((List) this.wallpapers).get(this.currentPosition);
      this.image = image;
      if (image != null) {
         this.title.setText(image.getName());
         this.showImage(image);
         this.updateLikeButton(false);
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Releases RenderScript, stops page callbacks, cancels a running download and dismisses an
      // open sheet, so none of them outlives the activity.
      this.rs.destroy();
      this.viewPager.unregisterOnPageChangeCallback(this.mPageChangeListener);
      WlpDownloader wlpDownloader = this.downloader;
      if (wlpDownloader != null) {
         wlpDownloader.cancel();
      }

      AppCompatDialog sheetDialog = this.bottomSheet;
      if (sheetDialog != null) {
         sheetDialog.dismiss();
      }
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Saves the pager's live position rather than currentPosition, so a swipe made after start
      // is what gets restored.
      int currentItem = this.viewPager.getCurrentItem();
      outState.putInt(this.currentItemKey, currentItem);
   }

   @Override
   public final void logReceive(int noti_type, String action) {
      super.logReceive(noti_type, action);
      // The broadcast acts as a tap on actionView, running its SlideShowClickListener mode 2.
      if ("ACTION_WALLPAPER_FRAGMENT_CLICKED".equals(action)) {
         this.actionView.callOnClick();
      }
   }

   /**
    * Counts each download or set action in the downloadOrSet preference and shows the rate dialog
    * at most once, from the fourth action on. Example: a stored 3 becomes 4, which is above 3, so
    * with rateusShowedOnce still 0 the dialog shows. If suppressRateUs is set, it is cleared and
    * the dialog waits for the next action.
    */
   public final void showRateDialogIfNeeded() {
      int downloadOrSetActionHappened = prefloader.LoadPref("downloadOrSet", this) + 1;
      Log.e("tag1", "downloadOrSetActionHappened " + downloadOrSetActionHappened + "  " + this.suppressRateUs);
      prefloader.SavePref("downloadOrSet", String.valueOf(downloadOrSetActionHappened), this);
      if (downloadOrSetActionHappened > 3 && prefloader.LoadPref("rateusShowedOnce", this) == 0) {
         if (this.suppressRateUs) {
            this.suppressRateUs = false;
            return;
         }

         Dialog dialog = new Dialog(this);
         dialog.requestWindowFeature(1);
         dialog.setContentView(R.layout.dialog_rate);
         Window window = dialog.getWindow();
         if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
         }

         dialog.setCancelable(true);
         List stars = Arrays.asList(new ImageView[]{dialog.findViewById(R.id.star1), dialog.findViewById(R.id.star2), dialog.findViewById(R.id.star3), dialog.findViewById(R.id.star4), dialog.findViewById(R.id.star5)});
         TextView feedbackText = dialog.findViewById(R.id.rateText);
         // One selectedRating is shared by all five star listeners; each listener also gets its
         // star's index, 0 to 4 in list order.
         IntRef selectedRating = new IntRef();
         Iterator starIterator = stars.iterator();
         int index = 0;
         while (starIterator.hasNext()) {
            Object star = starIterator.next();
            ((ImageView) star).setOnClickListener(new RatingStarsListener(selectedRating, index, stars, this, this, dialog));
            index++;
         }

         // Tapping the text only closes the dialog; rateusShowedOnce is still saved below, so the
         // dialog is not offered again.
         feedbackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               dialog.dismiss();
            }
         });
         dialog.show();
         // Marked as shown as soon as it appears, whatever the user then does.
         prefloader.SavePref("rateusShowedOnce", "1", this);
      }
   }

   /** Ends the wait view of a save or set: the buttons show again. */
   public final void dismissProgress() {
      this.loadingView.setVisibility(View.GONE);
      this.buttonsLayout.setVisibility(View.VISIBLE);
   }

   /** Runs once the current image's file is on disk: shares it. */
   public final void handleDownloadedImage() {
      this.shareImage();
   }

   /**
    * Shares the file at Constants' download path for this.image through a FileProvider content
    * URI, granting the chosen app read access and adding a text that links to the app's store
    * page. The file is expected to be on disk already, as when this is reached through
    * handleDownloadedImage.
    */
   public final void shareImage() {
      Image image = this.image;
      String downloadPath;
      File file;
      if (image != null && (downloadPath = Constants.INSTANCE.getDownloadPath(image)) != null) {
         file = new File(downloadPath);
      } else {
         file = null;
      }

      Log.e("tag1", "sharing file path : " + file.getPath());
      // The authority is the package name plus .provider and must match the provider declared for
      // the app.
      Uri uri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", file);
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("image/*");
      intent.putExtra("android.intent.extra.STREAM", uri);
      intent.putExtra("android.intent.extra.TEXT", this.getString(R.string.share_text) + "https://play.google.com/store/apps/details?id=" + this.getPackageName());
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

      try {
         this.startActivity(Intent.createChooser(intent, this.getString(R.string.share_via)));
      } catch (ActivityNotFoundException e) {
         Toast.makeText(this, "No application found to open this file.", Toast.LENGTH_LONG).show();
      }
   }

   /**
    * Builds a new sheet on every call and keeps it in bottomSheet so onDestroy can dismiss it. If
    * isDownloaded is false, it starts a download of this.image, not of the image argument.
    */
   public final void showDownloadSheet(Image image, boolean isDownloaded) {
      BottomSheetDialog sheet = new BottomSheetDialog(this);
      this.bottomSheet = sheet;
      View sheetView = LayoutInflater.from(this).inflate(R.layout.sheet_options, null);
      if (this.bottomSheet != null) {
         this.bottomSheet.setContentView(sheetView);
      }

      if (this.bottomSheet != null) {
         this.bottomSheet.show();
      }

      // Each lookup rechecks bottomSheet, and any view can be null if the layout lacks it, so
      // every use below checks for null.
      AppCompatDialog sheetDialog = this.bottomSheet;
      View setHomeButton = sheetDialog != null ? sheetDialog.findViewById(R.id.setHome) : null;
      sheetDialog = this.bottomSheet;
      View setLockButton = sheetDialog != null ? sheetDialog.findViewById(R.id.setLock) : null;
      sheetDialog = this.bottomSheet;
      View setBothButton = sheetDialog != null ? sheetDialog.findViewById(R.id.setBoth) : null;
      sheetDialog = this.bottomSheet;
      View shareButton = sheetDialog != null ? sheetDialog.findViewById(R.id.share) : null;
      sheetDialog = this.bottomSheet;
      View saveButton = sheetDialog != null ? sheetDialog.findViewById(R.id.save) : null;
      sheetDialog = this.bottomSheet;
      View optionsView = sheetDialog != null ? sheetDialog.findViewById(R.id.options) : null;
      sheetDialog = this.bottomSheet;
      View infoView = sheetDialog != null ? sheetDialog.findViewById(R.id.sheetInfo) : null;
      sheetDialog = this.bottomSheet;
      View previewView = sheetDialog != null ? sheetDialog.findViewById(R.id.wallpaperPreview) : null;
      sheetDialog = this.bottomSheet;
      View loading = sheetDialog != null ? sheetDialog.findViewById(R.id.sheetLoading) : null;
      // The sheet starts in its loading state, with info and options hidden until the download
      // ends or, when already downloaded, until just below.
      if (infoView != null) {
         infoView.setVisibility(View.GONE);
      }

      if (optionsView != null) {
         optionsView.setVisibility(View.GONE);
      }

      if (loading != null) {
         loading.setVisibility(View.VISIBLE);
      }

      if (this.bottomSheet != null) {
         // Cancelling the sheet runs DownloadCancelListener mode 0.
         this.bottomSheet.setOnCancelListener(new DownloadCancelListener(this, 0));
      }

      if (isDownloaded) {
         if (loading != null) {
            loading.setVisibility(View.GONE);
         }

         if (optionsView != null) {
            optionsView.setVisibility(View.VISIBLE);
         }
      } else {
         WlpDownloader wlpDownloader = new WlpDownloader();
         this.downloader = wlpDownloader;
         Image image1 = this.image;
         if (image1 != null) {
            wlpDownloader.download(image1, new SheetDownloadListener(this, infoView, loading, previewView, image, optionsView));
         }
      }

      // Home, lock and both map to ActionOptionsListener modes 0, 1 and 2 on the image argument;
      // share and save below use SlideShowClickListener modes 6 and 1.
      if (setHomeButton != null) {
         setHomeButton.setOnClickListener(new ActionOptionsListener(this, image, 0));
      }

      if (setLockButton != null) {
         setLockButton.setOnClickListener(new ActionOptionsListener(this, image, 1));
      }

      if (setBothButton != null) {
         setBothButton.setOnClickListener(new ActionOptionsListener(this, image, 2));
      }

      if (shareButton != null) {
         shareButton.setOnClickListener(new SlideShowClickListener(this, 6));
      }

      if (saveButton != null) {
         saveButton.setOnClickListener(new SlideShowClickListener(this, 1));
      }
   }

   /**
    * Reports a view, sets the title and loads the thumbnail URL built as path, "/", name, ".th."
    * and extension through App.link. For example, path a, name sky and extension jpg end in
    * a/sky.th.jpg. submit() loads without a view target, so only the listener uses the bitmap.
    */
   public final void showImage(Image image) {
      new ApiHelper().postWallpaperViewAction(image.getId());
      this.title.setText(image.getName());
      Glide.with(this).asBitmap().load(App.link("https://cdn.wallpapers.example/" + image.getImage_path() + "/" + image.getName() + ".th." + image.getExtension())).addListener(new SlideShowActivity$updateBackground$1(this)).submit();
   }
}
