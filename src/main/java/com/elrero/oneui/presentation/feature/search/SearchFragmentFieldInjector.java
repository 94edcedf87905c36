/*
 * Static setter that stores a Glide RequestManager into a SearchFragment's requestManager field.
 */
package com.elrero.oneui.presentation.feature.search;

import com.bumptech.glide.RequestManager;

public final class SearchFragmentFieldInjector {
  public static void setInjectedField(SearchFragment fragment, RequestManager requestManager) {
    fragment.requestManager = requestManager;
  }
}
