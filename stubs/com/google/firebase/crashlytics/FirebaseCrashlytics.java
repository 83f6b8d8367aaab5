// Stand-in for Firebase Crashlytics (not served): keeps the collection setting; nothing is
// collected or sent.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    private boolean collectionEnabled;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }
}
