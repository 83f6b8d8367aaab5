/*
 * Ad listener with no overrides, used to detach a banner's callbacks before it is destroyed.
 */
package com.main.minimal_wallpaper;

public final class EmptyAdListener extends ads.AdListener {
}
