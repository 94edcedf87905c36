/*
 * Static setters that write dependencies directly into fields of a RecentDetailFragment; each
 * assignment is independent and unchecked, so nulls are stored and a later call replaces the
 * earlier value.
 */
package com.elrero.oneui.presentation.feature.details;

import com.bumptech.glide.RequestManager;

import app.ads.BannerAdManager;
import app.ads.NativeAdLoader;

import analytics.FirebaseConfigManager;

import app.ui.PurchaseActions;

/**
 * Field injection helper for {@link RecentDetailFragment}.
 */
public final class RecentDetailFragmentFieldInjector {

    /**
     * Unlike the contact variant, this one writes into a field named firebaseConfigManager.
     */
    public static void setFirebaseConfigManager(RecentDetailFragment instance,
            FirebaseConfigManager firebaseConfigManager) {
        instance.firebaseConfigManager = firebaseConfigManager;
    }

    /**
     * The PurchaseActions argument lands in the listener field.
     */
    public static void setNavigator(RecentDetailFragment instance, PurchaseActions listener) {
        instance.listener = listener;
    }

    public static void setBannerAdManager(RecentDetailFragment instance, BannerAdManager loadBannerAds) {
        instance.loadBannerAds = loadBannerAds;
    }

    /**
     * Only this fragment's setters include a native ad loader.
     */
    public static void setNativeAdLoader(RecentDetailFragment instance, NativeAdLoader nativeAdLoader) {
        instance.nativeAdLoader = nativeAdLoader;
    }

    /**
     * The field is named requestManager but is typed RequestManager; only values of that type can be stored.
     */
    public static void setAdsManager(RecentDetailFragment instance, RequestManager requestManager) {
        instance.requestManager = requestManager;
    }
}
