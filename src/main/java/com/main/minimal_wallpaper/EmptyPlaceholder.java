package com.main.minimal_wallpaper;

/**
 * Has no members or behavior.
 */
public final class EmptyPlaceholder {
}
