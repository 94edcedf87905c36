/*
 * Provides the SearchViewModel class name as a key. get delegates to the static method, which
 * applies Dagger's not-null check.
 */
package com.elrero.oneui.presentation.feature.search;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class SearchViewModelKeyProvider implements Factory {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(SearchViewModelClassName.viewModelClassName());
  }

  @Override
  public Object get() {
    return viewModelKey();
  }
}
