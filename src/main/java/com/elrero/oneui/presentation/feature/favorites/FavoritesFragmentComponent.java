/*
 * Declares the single injection method that fills a FavoritesFragment's fields.
 */
package com.elrero.oneui.presentation.feature.favorites;

public interface FavoritesFragmentComponent {
    void injectFavoritesFragment(FavoritesFragment favoritesFragment);
}
