/*
 * Static setters that write dependencies straight into fields of a ContactDetailFragment; each
 * sets one field, checks nothing, and can run in any order, so a null argument is stored as is and
 * a repeat call overwrites the earlier value.
 */
package com.elrero.oneui.presentation.feature.details;

import com.bumptech.glide.RequestManager;

import app.ads.BannerAdManager;

import analytics.FirebaseConfigManager;

import app.ui.PurchaseActions;

/**
 * Field injection helper for {@link ContactDetailFragment}.
 */
public final class ContactDetailFragmentFieldInjector {

    /**
     * Stores the config manager in the fragment's adHelper field.
     */
    public static void setFirebaseConfigManager(ContactDetailFragment instance, FirebaseConfigManager adHelper) {
        instance.adHelper = adHelper;
    }

    public static void setNavigator(ContactDetailFragment instance, PurchaseActions listener) {
        instance.listener = listener;
    }

    public static void setBannerAdManager(ContactDetailFragment instance, BannerAdManager loadBannerAds) {
        instance.loadBannerAds = loadBannerAds;
    }

    /**
     * Typed RequestManager despite the name requestManager; these setters assign directly into the fragment.
     */
    public static void setAdsManager(ContactDetailFragment instance, RequestManager requestManager) {
        instance.requestManager = requestManager;
    }
}
