// Stand-in for the ads SDK's load error (the SDK is not served).
package ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
