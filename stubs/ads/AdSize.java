// Stand-in for the ads SDK's banner size (the SDK is not served): a width and a height in dp.
package ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    /** The size the SDK answers when it cannot compute one. */
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
