package callbacks;

/**
 * Receives the outcome of an action: true or false, or null when there is none (after an ad).
 */
public interface ResultHandler {
    void onResult(Boolean result);
}
