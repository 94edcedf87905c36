/*
 * Dagger String factory that exposes the value of SelectRecentViewModelName.getName() and throws
 * if that value is null.
 */
package com.elrero.oneui.presentation.feature.settings;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class SelectRecentViewModelKey implements Factory<String> {
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(SelectRecentViewModelName.getName());
    }

    @Override
    public String get() {
        return getKey();
    }
}
