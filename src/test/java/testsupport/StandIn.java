package testsupport;

import standin.StandInServer;

/** Starts the stand-in server once and points the app at it through wallpaper.base.url. */
public final class StandIn {
    private StandIn() {
    }

    public static String start() {
        String baseUrl = StandInServer.start().baseUrl();
        System.setProperty("wallpaper.base.url", baseUrl);
        return baseUrl;
    }
}
