/*
 * Provides the PosterViewModel class name as a key. get delegates to the static method, which
 * applies Dagger's not-null check.
 */
package com.elrero.oneui.presentation.feature.poster;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class PosterViewModelKeyProvider implements Factory {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(PosterViewModelClassName.viewModelClassName());
  }

  @Override
  public Object get() {
    return viewModelKey();
  }
}
