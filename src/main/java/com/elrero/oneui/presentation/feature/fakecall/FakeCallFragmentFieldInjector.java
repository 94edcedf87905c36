/*
 * One static setter that stores a BannerAdManager in a FakeCallFragment's loadBannerAds field,
 * replacing any earlier value.
 */
package com.elrero.oneui.presentation.feature.fakecall;

import app.ads.BannerAdManager;

/**
 * Field injection helper for {@link FakeCallFragment}.
 */
public final class FakeCallFragmentFieldInjector {

    public static void setBannerAds(FakeCallFragment instance, BannerAdManager loadBannerAds) {
        instance.loadBannerAds = loadBannerAds;
    }
}
