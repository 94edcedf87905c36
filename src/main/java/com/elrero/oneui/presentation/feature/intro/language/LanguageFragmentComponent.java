/*
 * Declares the one injection method that fills a LanguageFragment's fields.
 */
package com.elrero.oneui.presentation.feature.intro.language;

public interface LanguageFragmentComponent {
    void injectLanguageFragment(LanguageFragment languageFragment);
}
