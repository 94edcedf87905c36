/*
 * Stores the given FirebaseConfigManager in LoginFragment's viewModelFactory field as passed, with
 * no checks.
 */
package com.elrero.oneui.presentation.feature.intro.login;

import analytics.FirebaseConfigManager;

public final class LoginFragmentFieldInjector {
    public static void injectViewModelFactory(LoginFragment loginFragment, FirebaseConfigManager viewModelFactory) {
        loginFragment.viewModelFactory = viewModelFactory;
    }
}
