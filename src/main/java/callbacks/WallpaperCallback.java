package callbacks;

/**
 * Receives the outcome of setting the wallpaper.
 */
public interface WallpaperCallback extends ResultHandler {
    default void onWallpaperSet(Boolean result) {
        onResult(result);
    }
}
