/*
 * Supplies the RecentsViewModel class name as a key. Both get and the static method pass it
 * through Dagger's not-null check.
 */
package com.elrero.oneui.presentation.feature.recents;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class RecentsViewModelKeyProvider implements Factory {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(RecentsViewModelClassName.viewModelClassName());
  }

  @Override
  public Object get() {
    return viewModelKey();
  }
}
