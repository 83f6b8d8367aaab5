package core;

import com.google.android.ump.ConsentInformation;

/** Holds the consent information of the main screen. */
public class ConsentHolder {
    public ConsentInformation consentInformation;
}
