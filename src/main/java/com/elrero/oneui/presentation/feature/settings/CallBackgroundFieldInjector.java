package com.elrero.oneui.presentation.feature.settings;

import com.bumptech.glide.RequestManager;

public final class CallBackgroundFieldInjector {
    /**
     * Writes binding2 directly, so that field must stay non-private in CallBackgroundFragment.
     */
    public static void injectNavigator(CallBackgroundFragment instance, RequestManager navigator) {
        instance.binding2 = navigator;
    }
}
