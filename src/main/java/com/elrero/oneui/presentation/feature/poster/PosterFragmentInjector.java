/*
 * Injection entry point that PosterFragmentBase casts the component to before filling
 * PosterFragment.
 */
package com.elrero.oneui.presentation.feature.poster;

public interface PosterFragmentInjector {
  void injectPosterFragment(PosterFragment posterFragment);
}
