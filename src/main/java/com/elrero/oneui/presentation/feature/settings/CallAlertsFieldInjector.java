package com.elrero.oneui.presentation.feature.settings;

import app.ads.BannerAdManager;

/**
 * Writes loadBannerAds directly, so that field must stay non-private in CallAlertsFragment.
 */
public final class CallAlertsFieldInjector {
    public static void injectViewModelFactory(CallAlertsFragment instance, BannerAdManager adLoadingManager) {
        instance.loadBannerAds = adLoadingManager;
    }
}
