package core;

import h5.q0_2;

/** Holds the consent information of the main screen. */
public class AdsHolder {
    public q0_2 component;
}
