// Stand-in for the ads SDK's initialization listener (the SDK is not served).
package ads;

public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}
