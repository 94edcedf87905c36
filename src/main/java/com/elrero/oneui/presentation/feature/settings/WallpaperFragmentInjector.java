/*
 * The fragment component implements this to inject a WallpaperFragment in one call.
 */
package com.elrero.oneui.presentation.feature.settings;

public interface WallpaperFragmentInjector {
    void injectWallpaper(WallpaperFragment wallpaperFragment);
}
