package core;

import com.google.android.ump.ConsentInformation;

/** Holds the consent information of the main screen. */
public class AdsHolder {
    public ConsentInformation consentInformation;
}
