/*
 * Static setters that write dependencies straight into FavoritesFragment fields. Each one assigns
 * one field as given and returns, without null checks. The fields therefore cannot be private,
 * since these setters reach them from the same package.
 */
package com.elrero.oneui.presentation.feature.favorites;

import analytics.FirebaseConfigManager;

import app.ads.NativeAdLoader;

import app.ui.PurchaseActions;

import com.bumptech.glide.RequestManager;

public final class FavoritesFragmentFieldInjector {
    public static void injectAnalyticsTracker(FavoritesFragment favoritesFragment, FirebaseConfigManager analyticsTracker) {
        favoritesFragment.analyticsTracker = analyticsTracker;
    }

    /**
     * The PurchaseActions argument lands in the field named dataRepository exactly as passed in.
     */
    public static void injectDataRepository(FavoritesFragment favoritesFragment, PurchaseActions dataRepository) {
        favoritesFragment.dataRepository = dataRepository;
    }

    public static void injectNativeAdManager(FavoritesFragment favoritesFragment, NativeAdLoader nativeAdManager) {
        favoritesFragment.nativeAdManager = nativeAdManager;
    }

    /**
     * Stores the Glide RequestManager on the fragment for later image loads.
     */
    public static void injectRequestManager(FavoritesFragment favoritesFragment, RequestManager requestManager) {
        favoritesFragment.requestManager = requestManager;
    }
}
