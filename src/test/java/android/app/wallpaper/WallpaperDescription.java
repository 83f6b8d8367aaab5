// Host fix for the tests: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class,
// which android-all 35 lacks; without it WallpaperManager can't load under SDK 35.
package android.app.wallpaper;

public final class WallpaperDescription {
}
