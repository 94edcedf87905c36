package com.elrero.oneui.presentation.feature.recents;

/**
 * The component is cast to this so RecentsFragmentBase can inject its subclass.
 */
public interface RecentsFragmentInjector {
  void injectRecentsFragment(RecentsFragment recentsFragment);
}
