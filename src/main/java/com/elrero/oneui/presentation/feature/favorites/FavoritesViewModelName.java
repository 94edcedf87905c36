/*
 * Returns the fully qualified view model class name that FavoritesViewModelKey hands out.
 */
package com.elrero.oneui.presentation.feature.favorites;

public final class FavoritesViewModelName {
    public static String getViewModelClassName() {
        return "com.elrero.oneui.presentation.feature.favorites.FavoritesViewModel";
    }
}
