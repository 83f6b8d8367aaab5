package callbacks;

/**
 * Receives the outcome of a save to the gallery.
 */
public interface SaveCallback extends ResultHandler {
}
