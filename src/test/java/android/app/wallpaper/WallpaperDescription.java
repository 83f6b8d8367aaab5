package android.app.wallpaper;

/**
 * Test class path only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 type,
 * which the SDK 35 android-all jar lacks, so the shadow (and with it WallpaperManager) cannot load
 * without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
