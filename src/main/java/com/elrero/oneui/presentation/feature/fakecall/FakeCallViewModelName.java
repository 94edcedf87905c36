package com.elrero.oneui.presentation.feature.fakecall;

/**
 * Utility class that provides a stable identifier for {@link FakeCallViewModel}.
 */
public final class FakeCallViewModelName {

    /**
     * Always returns the fully qualified class name of {@link FakeCallViewModel}.
     *
     * @return The class name.
     */
    public static String className() {
        // A literal string; renaming or moving FakeCallViewModel requires editing this text by
        // hand.
        return "com.elrero.oneui.presentation.feature.fakecall.FakeCallViewModel";
    }
}
