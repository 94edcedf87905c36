/*
 * Returns SearchViewModel's fully qualified class name, which the key provider passes on
 * unchanged.
 */
package com.elrero.oneui.presentation.feature.search;

public final class SearchViewModelClassName {
  public static String viewModelClassName() {
    return "com.elrero.oneui.presentation.feature.search.SearchViewModel";
  }
}
