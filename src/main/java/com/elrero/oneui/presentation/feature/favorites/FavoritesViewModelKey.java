package com.elrero.oneui.presentation.feature.favorites;

import provider.ValueProvider;

import keys.KeyFormatter;

public final class FavoritesViewModelKey implements ValueProvider {
    /**
     * Derived from the class name string, so the key changes whenever that string changes.
     */
    public static String getViewModelKey() {
        return KeyFormatter.format(FavoritesViewModelName.getViewModelClassName());
    }
}
