package com.main.minimal_wallpaper;

/**
 * The ads SDK's init-complete listener; it does nothing.
 */
public final class EmptyInitializationListener implements ads.OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete() {
    }
}
