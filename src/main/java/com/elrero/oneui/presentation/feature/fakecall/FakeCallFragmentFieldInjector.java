package com.elrero.oneui.presentation.feature.fakecall;

import app.ads.BannerAdManager;

/**
 * Field injection helper for {@link FakeCallFragment}.
 */
public final class FakeCallFragmentFieldInjector {

    /**
     * The parameter is named loadBannerAds but is stored in the field bannerAds.
     */
    public static void setBannerAds(FakeCallFragment instance, BannerAdManager loadBannerAds) {
        instance.bannerAds = loadBannerAds;
    }
}
