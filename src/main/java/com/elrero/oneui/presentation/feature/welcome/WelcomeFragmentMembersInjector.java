package com.elrero.oneui.presentation.feature.welcome;

import app.ui.PurchaseActions;
import com.google.firebase.analytics.FirebaseAnalytics;
import consent.ConsentHelper;
import consent.ConsentManager;

/** Field setters for {@link WelcomeFragment}, called by the fragment component. */
public final class WelcomeFragmentMembersInjector {
    public static void injectNavigator(WelcomeFragment instance, PurchaseActions navigator) {
        instance.listener = navigator;
    }

    public static void injectAnalytics(WelcomeFragment instance, FirebaseAnalytics analytics) {
        instance.firebaseAnalytics = analytics;
    }

    public static void injectConsentManager(WelcomeFragment instance, ConsentManager consentManager) {
        instance.googleMobileAdsConsentManager = consentManager;
    }

    public static void injectConsentHelper(WelcomeFragment instance, ConsentHelper consentHelper) {
        instance.network = consentHelper;
    }
}
