/*
 * Supplies the KeypadViewModel class name as a key. Both get and the static method pass it through
 * Dagger's not-null check.
 */
package com.elrero.oneui.presentation.feature.keypad;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class KeypadViewModelKeyProvider implements Factory {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(KeypadViewModelClassName.viewModelClassName());
  }

  @Override
  public Object get() {
    return viewModelKey();
  }
}
