/*
 * Supplies the login view model's class name as a string key, and checkNotNullFromProvides rejects
 * a null value.
 */
package com.elrero.oneui.presentation.feature.intro.login;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class LoginViewModelKey implements Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(LoginViewModelName.getViewModelClassName());
    }

    /**
     * Returns the same constant string on every call and keeps no state.
     */
    @Override
    public Object get() {
        return getViewModelKey();
    }
}
