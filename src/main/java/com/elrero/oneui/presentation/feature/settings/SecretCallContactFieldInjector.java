package com.elrero.oneui.presentation.feature.settings;

import app.ads.BannerAdManager;

public final class SecretCallContactFieldInjector {
    /**
     * Writes loadBannerAds directly, so that field must stay non-private in SecretCallContactFragment.
     */
    public static void injectViewModelFactory(SecretCallContactFragment instance, BannerAdManager adLoadingManager) {
        instance.loadBannerAds = adLoadingManager;
    }
}
