package com.elrero.oneui.presentation.feature.details;

/**
 * Utility class that provides a stable identifier for {@link RecentDetailViewModel}.
 */
public final class RecentDetailViewModelName {

    /**
     * Always returns the fully qualified class name of {@link RecentDetailViewModel}.
     *
     * @return The class name.
     */
    public static String className() {
        // A literal string; if the ViewModel class is renamed or moved, this text must be changed
        // by hand.
        return "com.elrero.oneui.presentation.feature.details.RecentDetailViewModel";
    }
}
