package com.elrero.oneui.presentation.feature.recents;

/**
 * Returns RecentsViewModel's fully qualified class name, which the key provider returns as is.
 */
public final class RecentsViewModelClassName {
  public static String viewModelClassName() {
    return "com.elrero.oneui.presentation.feature.recents.RecentsViewModel";
  }
}
