package com.elrero.oneui.presentation.feature.settings;

import app.ads.BannerAdManager;

/**
 * Writes loadBannerAds directly, so that field must stay non-private in KeypadThemeFragment.
 */
public final class KeypadThemeFieldInjector {
    public static void injectViewModelFactory(KeypadThemeFragment instance, BannerAdManager adLoadingManager) {
        instance.loadBannerAds = adLoadingManager;
    }
}
