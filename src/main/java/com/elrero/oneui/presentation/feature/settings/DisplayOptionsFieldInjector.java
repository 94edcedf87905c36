/*
 * Static setters that write an injected PurchaseActions into the fragment's listener field and a
 * BannerAdManager into loadBannerAds, so both fields need to stay non-private.
 */
package com.elrero.oneui.presentation.feature.settings;

import app.ui.PurchaseActions;

import app.ads.BannerAdManager;

public final class DisplayOptionsFieldInjector {
    public static void injectNavigator(DisplayOptionsFragment instance, PurchaseActions navigator) {
        instance.listener = navigator;
    }

    public static void injectViewModelFactory(DisplayOptionsFragment instance, BannerAdManager adLoadingManager) {
        instance.loadBannerAds = adLoadingManager;
    }
}
