/*
 * Tests the String extensions in app.contacts: toSearchKey under several default locales,
 * initials, and takeLastNineDigits. Locale.setDefault changes the default for the whole JVM. So
 * restoreLocale puts back, after each test, the locale captured when the test instance was
 * created.
 */
package app.contacts

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/** The keypad search key: the T9 digits a contact's name is matched on while the user dials. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeypadSearchTest {
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun latinNamesMapToKeypadDigitsAndAreCappedAtTwentyKeys() {
        Locale.setDefault(Locale.ENGLISH)
        // A, n, n and a sit on keys 2, 6, 6 and 2.
        assertEquals("2662", "Anna".toSearchKey())
        // Spaces and unknown characters give nothing; digits and * # + are kept.
        assertEquals("5263*2", "Jane *2!".toSearchKey())
        // Twenty-five a's give only twenty 2s: the key stops at twenty characters.
        assertEquals("22222222222222222222", "a".repeat(25).toSearchKey())
    }

    @Test
    fun vietnameseLettersWithMarksMapToTheirBaseKeys() {
        Locale.setDefault(Locale("vi"))
        // Đ maps as D to 3, ô as o to 6, then n to 6 and g to 4.
        assertEquals("3664", "Đông".toSearchKey())
    }

    @Test
    fun kanaNamesMapByTheirSyllablesInJapanese() {
        Locale.setDefault(Locale.JAPANESE)
        // Three kana give three digits, one for each syllable.
        assertEquals("439", "さくら".toSearchKey())
    }

    @Test
    fun initialsTakeTwoWordsOrTheFirstTwoLetters() {
        // Two words give their first letters, and one word gives its first two letters in upper
        // case. "é" gives "E", and a blank name gives "A".
        assertEquals("JD", "Jane Doe".initials())
        assertEquals("JA", "jane".initials())
        assertEquals("E", "é".initials())
        assertEquals("A", "   ".initials())
    }

    @Test
    fun lastNineDigitsOnlyForPhoneNumbers() {
        // Only the last nine digits are kept, so a shorter number comes back whole and text that
        // is not a number is unchanged.
        assertEquals("612345678", "+33612345678".takeLastNineDigits())
        assertEquals("12345", "12345".takeLastNineDigits())
        assertEquals("not a number", "not a number".takeLastNineDigits())
    }
}
