package com.elrero.oneui.presentation.feature.intro.login;

import provider.ValueProvider;

import keys.KeyFormatter;

public final class LoginViewModelKey implements ValueProvider {
    public static String getViewModelKey() {
        // Built from the class name string, so it follows any change to that string.
        return KeyFormatter.format(LoginViewModelName.getViewModelClassName());
    }
}
