/*
 * Static setters that each place one dependency into a LanguageFragment field, exactly as passed
 * and without checks. They require those fields to be visible within this package. The field names
 * differ from the injected types, for example a ConsentHelper goes into network.
 */
package com.elrero.oneui.presentation.feature.intro.language;

import app.ads.BannerAdManager;

import app.settings.AppSettings;

import consent.ConsentManager;
import consent.ConsentHelper;

public final class LanguageFragmentFieldInjector {
    public static void injectDataStoreManager(LanguageFragment languageFragment, AppSettings dataStoreManager) {
        languageFragment.dataStoreManager = dataStoreManager;
    }

    /**
     * A ConsentManager instance is stored in googleMobileAdsConsentManager.
     */
    public static void injectGoogleMobileAdsConsentManager(LanguageFragment languageFragment, ConsentManager googleMobileAdsConsentManager) {
        languageFragment.googleMobileAdsConsentManager = googleMobileAdsConsentManager;
    }

    /**
     * The BannerAdManager is stored in the field loadBannerAds.
     */
    public static void injectLoadBannerAds(LanguageFragment languageFragment, BannerAdManager loadBannerAds) {
        languageFragment.loadBannerAds = loadBannerAds;
    }

    public static void injectNetwork(LanguageFragment languageFragment, ConsentHelper network) {
        languageFragment.network = network;
    }
}
