/*
 * Handles a push notification click by storing the openLatest preference as "1" and then starting
 * MainActivity from the application context. The notification's extra data is read, but the same
 * flag and the same start happen for any click.
 */
package com.main.minimal_wallpaper;

import android.content.Context;
import android.content.Intent;

import com.main.Utils.prefloader;

import onesignal.INotificationClickEvent;
import onesignal.INotificationClickListener;

import org.json.JSONObject;

public final class NotificationClickHandler implements INotificationClickListener {
   public final App app;

   public NotificationClickHandler(App app) {
      this.app = app;
   }

   @Override
   public final void onClick(INotificationClickEvent event) {
      JSONObject data = event.getNotification().getAdditionalData();
      String action = data != null ? data.optString("action", "") : null;
      Context context = this.app;
      // Saved before the start, so the flag is already stored when MainActivity opens.
      prefloader.SavePref("openLatest", "1", context);
      Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
      // NEW_TASK is needed because the start comes from the application context, not an activity;
      // CLEAR_TOP reuses a running MainActivity and finishes the activities above it.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      context.getApplicationContext().startActivity(intent);
   }
}
