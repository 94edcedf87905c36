/*
 * Supplies the favorites view model's class name as a string key. checkNotNullFromProvides rejects
 * a null value.
 */
package com.elrero.oneui.presentation.feature.favorites;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class FavoritesViewModelKey implements Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(FavoritesViewModelName.getViewModelClassName());
    }

    /**
     * Returns the same constant string on every call and keeps no state.
     */
    @Override
    public Object get() {
        return getViewModelKey();
    }
}
