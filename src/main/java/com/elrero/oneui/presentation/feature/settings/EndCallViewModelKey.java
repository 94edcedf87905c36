/*
 * Dagger String factory that yields the fully qualified view model class name and throws if it is
 * null.
 */
package com.elrero.oneui.presentation.feature.settings;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class EndCallViewModelKey implements Factory<String> {
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(EndCallViewModelName.getClassName());
    }

    @Override
    public String get() {
        return getKey();
    }
}
