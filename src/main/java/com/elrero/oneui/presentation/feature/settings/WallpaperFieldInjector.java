/*
 * Static setters that write the injected PurchaseActions and BannerAdManager straight into the
 * fragment's purchaseActions and loadBannerAds fields, which therefore stay non-private.
 */
package com.elrero.oneui.presentation.feature.settings;

import app.ui.PurchaseActions;

import app.ads.BannerAdManager;

public final class WallpaperFieldInjector {
    public static void injectPurchaseActions(WallpaperFragment instance, PurchaseActions purchaseActions) {
        instance.purchaseActions = purchaseActions;
    }

    public static void injectLoadBannerAds(WallpaperFragment instance, BannerAdManager adLoadingManager) {
        instance.loadBannerAds = adLoadingManager;
    }
}
