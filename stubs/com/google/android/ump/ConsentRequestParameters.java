// Stand-in for the consent SDK's request parameters (not served); Builder holds the "under the age
// of consent" tag (no consent is asked here, so nothing reads it).
package com.google.android.ump;

public class ConsentRequestParameters {
    public ConsentRequestParameters(Builder builder) {
    }

    public static class Builder {
        public boolean tagForUnderAgeOfConsent;
    }
}
