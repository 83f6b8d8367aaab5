// Stand-in for the ads SDK's banner size (the SDK is not served): made from a width and a height in
// dp; nothing is drawn, so nothing reads them.
package ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    /** The size the SDK answers when it cannot compute one. */
    public static final AdSize INVALID = new AdSize(0, 0);

    public AdSize(int width, int height) {
    }
}
