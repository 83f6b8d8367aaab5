package interfaces;

/** Answer of a data load: the result, or an error code. */
public interface DataCallback {
    void onSuccess(Object result);

    void onError(int error);
}
