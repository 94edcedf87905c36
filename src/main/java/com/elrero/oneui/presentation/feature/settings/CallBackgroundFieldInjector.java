package com.elrero.oneui.presentation.feature.settings;

import dependency.CallBackgroundDependency;

public final class CallBackgroundFieldInjector {
    /**
     * Writes listener directly, so that field must stay non-private in CallBackgroundFragment.
     */
    public static void injectNavigator(CallBackgroundFragment instance, CallBackgroundDependency navigator) {
        instance.listener = navigator;
    }
}
