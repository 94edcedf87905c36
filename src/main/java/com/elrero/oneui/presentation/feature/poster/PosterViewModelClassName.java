/*
 * Returns the fully qualified class name of PosterViewModel, the value the key provider hands out.
 */
package com.elrero.oneui.presentation.feature.poster;

public final class PosterViewModelClassName {
  public static String viewModelClassName() {
    return "com.elrero.oneui.presentation.feature.poster.PosterViewModel";
  }
}
