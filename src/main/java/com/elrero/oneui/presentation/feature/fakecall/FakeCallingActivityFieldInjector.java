/*
 * Static setters that write settings, analytics and a Glide RequestManager into fields of a
 * FakeCallingActivity; each is a plain unchecked overwrite.
 */
package com.elrero.oneui.presentation.feature.fakecall;

import com.bumptech.glide.RequestManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.settings.AppSettings;

/**
 * Field injection helper for {@link FakeCallingActivity}.
 */
public final class FakeCallingActivityFieldInjector {

    //FakeCallingActivity dependencies
    public static void setAppSettings(FakeCallingActivity instance, AppSettings appSettings) {
        instance.appSettings = appSettings;
    }

    public static void setAnalytics(FakeCallingActivity instance,
            FirebaseAnalytics firebaseAnalytics) {
        instance.analytics = firebaseAnalytics;
    }

    /**
     * Whatever the parameter name says, the value is a Glide RequestManager, stored in
     * dataStoreManagerRef.
     */
    public static void setDataStoreManagerRef(FakeCallingActivity instance, RequestManager dataStoreManagerRef) {
        instance.dataStoreManagerRef = dataStoreManagerRef;
    }
}
