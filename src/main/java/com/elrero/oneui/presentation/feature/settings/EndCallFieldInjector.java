/*
 * Static setters that put an injected PurchaseActions into listener and a BannerAdManager into
 * loadBannerAds, writing the fragment fields directly.
 */
package com.elrero.oneui.presentation.feature.settings;

import app.ui.PurchaseActions;

import app.ads.BannerAdManager;

public final class EndCallFieldInjector {
    public static void injectNavigator(EndCallFragment instance, PurchaseActions navigator) {
        instance.listener = navigator;
    }

    public static void injectViewModelFactory(EndCallFragment instance, BannerAdManager adLoadingManager) {
        instance.loadBannerAds = adLoadingManager;
    }
}
