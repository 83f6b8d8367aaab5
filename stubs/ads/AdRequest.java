// Stand-in for the ads SDK's request (the SDK is not served): carries nothing.
package ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
