/*
 * Dagger String factory returning the fully qualified view model class name, throwing if it is
 * null.
 */
package com.elrero.oneui.presentation.feature.settings;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class SettingsViewModelKey implements Factory<String> {
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(SettingsViewModelName.getClassName());
    }

    @Override
    public String get() {
        return getKey();
    }
}
