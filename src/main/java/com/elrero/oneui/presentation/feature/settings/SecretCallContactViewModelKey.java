/*
 * Dagger String factory returning the fully qualified view model class name; getKey throws if that
 * name is null.
 */
package com.elrero.oneui.presentation.feature.settings;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class SecretCallContactViewModelKey implements Factory<String> {
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(SecretCallContactViewModelName.getClassName());
    }

    @Override
    public String get() {
        return getKey();
    }
}
