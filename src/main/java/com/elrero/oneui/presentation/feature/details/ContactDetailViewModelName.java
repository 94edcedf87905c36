package com.elrero.oneui.presentation.feature.details;

/**
 * Utility class that provides a stable identifier for {@link ContactDetailViewModel}.
 */
public final class ContactDetailViewModelName {

    /**
     * Always returns the fully qualified class name of {@link ContactDetailViewModel}.
     *
     * @return The class name.
     */
    public static String className() {
        // A literal string; renaming or moving the ViewModel class requires updating this text by
        // hand.
        return "com.elrero.oneui.presentation.feature.details.ContactDetailViewModel";
    }
}
