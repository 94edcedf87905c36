/*
 * BasePickContactsFragment casts its component to this to inject PickContactsFragment.
 */
package com.elrero.oneui.presentation.feature.contacts;

public interface PickContactsFragmentInjector {
  void inject(PickContactsFragment pickContactsFragment);
}
