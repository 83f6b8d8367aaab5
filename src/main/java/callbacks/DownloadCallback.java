package callbacks;

/**
 * Result of a download or save. The neon screens use onDone(result) / onError(code); the program's
 * downloader uses onSuccess() / onError(). Each implementer overrides the pair it gets.
 */
public interface DownloadCallback {
    default void onDone(Object result) {
    }

    default void onError(int code) {
    }

    default void onSuccess() {
    }

    default void onError() {
    }
}
