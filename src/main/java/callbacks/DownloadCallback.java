package callbacks;

/**
 * Receives the end of a wallpaper download: the file is on disk, or it failed.
 */
public interface DownloadCallback {
    default void onSuccess() {
    }

    default void onError() {
    }
}
