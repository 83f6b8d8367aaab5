/*
 * Requests notification permission through OneSignal's notifications API, passing false.
 */
package com.main.minimal_wallpaper

class NotificationPermissionRequester  {
    suspend fun requestPermission(){
        onesignal.OneSignal.getNotifications().requestPermission(false)
    }
}
