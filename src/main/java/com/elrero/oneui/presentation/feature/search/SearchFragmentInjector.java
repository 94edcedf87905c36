/*
 * Injection entry point that SearchFragmentBase casts the component to before filling
 * SearchFragment.
 */
package com.elrero.oneui.presentation.feature.search;

public interface SearchFragmentInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
