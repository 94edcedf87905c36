/*
 * Static setter that stores the injected BannerAdManager directly in the fragment's loadBannerAds
 * field.
 */
package com.elrero.oneui.presentation.feature.settings;

import app.ads.BannerAdManager;

public final class FastCallingFieldInjector {
    public static void injectViewModelFactory(FastCallingFragment instance, BannerAdManager adLoadingManager) {
        instance.loadBannerAds = adLoadingManager;
    }
}
