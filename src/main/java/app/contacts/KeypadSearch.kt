package app.contacts

import android.telephony.PhoneNumberUtils
import android.util.Log
import android.icu.text.Transliterator
import java.text.Normalizer
import java.util.Locale
import kotlin.math.max

//TODO test this in practice.
//TODO test hangul like ㄲㄴ ㄹ
fun String.toSearchKey(): String {
    // Only the language code picks the transliteration; any unlisted language uses the Latin
    // keypad mapping.
    val currentLanguage = Locale.getDefault().language
    Log.d("PVH", "currentLanguage " + currentLanguage)
    val result = when (currentLanguage) {
        "zh" -> this.hanToDigits()      // chinese
        "zh-CN" -> this.hanToDigits()   // simplified chinese
        "zh-TW" -> this.hanToDigits()   // traditional chinese
        "zh-HK" -> this.hanToDigits()   // hong kong chinese
        "zh-MO" -> this.hanToDigits()   // macanese chinese
        "zh-Han" -> this.hanToDigits()  // unofficial tag to refer generically to "Han" logographic scripts
        "ja" -> this.japaneseToKeypad() // japanese
        "ko" -> this.koreanToKeypad()
        "vi" -> this.vietnameseToKeypad()
        else -> this.latinToKeypad()
    }
    // Keys are capped at 20 characters, so longer names match only on their first 20 keypad
    // digits.
    return if (result.length > 20) result.substring(0, 20) else result
}

//TODO test with bangla texts and names
fun String.initials() : String {
    val cleaned = this.trim().stripDiacritics()
    // Blank or all-whitespace names get the placeholder "A".
    if (cleaned.isBlank()) return "A"
    return try {
        // Splits on spaces only. "Jane Doe" gives "JD" and a single word "Jane" gives "JA".
        val words = cleaned.split(" ").filter { it.isNotBlank() }
        if (words.size == 1) {
            if (cleaned.length == 1) cleaned.substring(0, 1).uppercase()
            else cleaned.substring(0, 2).uppercase()
        }
        else "${words[0].first()}${words[1].first()}".uppercase()
    } catch (e: Exception) {
        cleaned.substring(0, 1).uppercase()
    }
}

fun String.filterDialChars(): String = buildString {
    // isDigit also accepts non-ASCII digits; letters and separators are dropped.
    this@filterDialChars.lowercase().forEach { if (it.isDigit() || it == '*' || it == '+' || it == '#') append(it) }
}

fun String.normalizeIf(condition: Boolean): String {
    return if (condition) this.stripDiacritics() else this
}

/**
 * Runs the block only for non-empty strings; blank strings still qualify.
 */
inline fun String.ifNotEmpty(defaultValue: (String) -> Unit) {
    if (length > 0) defaultValue(this)
}

fun String.containsWildcard() = contains("*")


fun String.normalizePhoneNumber(): String = PhoneNumberUtils.normalizeNumber(this)

private val escapePattern = Regex("\\\\([\\\\;,\":])")

/**
 * NFD splits an accented letter into a base letter and combining marks, then the marks are
 * removed, so "é" becomes "e". Letters with no decomposition, such as 'đ', stay as they are.
 */
internal fun String.stripDiacritics(): String {
    val nfd = Normalizer.normalize(this, Normalizer.Form.NFD)
    return combiningMarks.replace(nfd, "")
}

private fun String.hanToDigits(): String = transliterateHanToLatin().latinToKeypad()

private fun String.transliterateHanToLatin(): String = Transliterator.getInstance("Han-Latin; Latin-Ascii; NFD; [:Nonspacing Mark:] Remove; NFC").transliterate(this)

//TODO remove icu4j and use simple logic for kana
private fun String.japaneseToKeypad(): String {
    val katakanaHiraganaToLatin = mapOf(
        "a" to "2", "i" to "2", "u" to "2", "e" to "2", "o" to "2",    // a, i, u, e, o
        "ka" to "3", "ki" to "3", "ku" to "3", "ke" to "3", "ko" to "3", // ka, ki, ku, ke, ko
        "sa" to "4", "shi" to "4", "su" to "4", "se" to "4", "so" to "4", // sa, shi, su, se, so
        "ta" to "5", "chi" to "5", "tsu" to "5", "te" to "5", "to" to "5", // ta, chi, tsu, te, to
        "na" to "6", "ni" to "6", "nu" to "6", "ne" to "6", "no" to "6",  // na, ni, nu, ne, no
        "ha" to "7", "hi" to "7", "fu" to "7", "he" to "7", "ho" to "7",  // ha, hi, fu, he, ho
        "ma" to "8", "mi" to "8", "mu" to "8", "me" to "8", "mo" to "8",  // ma, mi, mu, me, mo
        "ya" to "9", "yu" to "9", "yo" to "9", "ra" to "9", "ri" to "9",  // ya, yu, yo, ra, ri
        "ru" to "9", "re" to "9", "ro" to "9", "wa" to "0", "wo" to "0",  // ru, re, ro, wa, wo
        "n" to "0"
    )
    val latinString = this.kanaToLatin()
    val result = StringBuilder()

    var index = 0
    while (index < latinString.length) {
        val char = latinString[index]

        // Digits pass through unchanged so that mixed input keeps its numbers.
        if (char.isDigit()) {
            result.append(char)
            index++
            continue
        }

        // Check for multi-character sequences first (up to 3 characters)
        var matched = false
        // Longest match wins: "shi" is tried before two- and one-letter keys, and "na" before the
        // lone "n". For example, "sakura" becomes 4 (sa), 3 (ku), 9 (ra), giving "439".
        for (length in 3 downTo 1) { // Check for 3, then 2, then 1 character sequences
            val substring = latinString.substring(index, (index + length).coerceAtMost(latinString.length))
            if (katakanaHiraganaToLatin.containsKey(substring)) {
                result.append(katakanaHiraganaToLatin[substring])
                index += length
                matched = true
                break
            }
        }
        // If no match found, move to the next character
        if (!matched) index++
    }

    return result.toString()
}

private fun String.kanaToLatin(): String = Transliterator.getInstance("Katakana-Latin; Hiragana-Latin").transliterate(this)

private val combiningMarks = Regex("\\p{InCombiningDiacriticalMarks}+")

private fun String.koreanToKeypad(): String {

    // Consonant and vowel jamo mapped to keypad digits
    val jamoToKeypad = mapOf(
        'ㄱ' to "4", 'ㄲ' to "4", 'ㅋ' to "4", // ㄱ (ㄱ, ㄲ, ㅋ) ~ 4 on keypad
        'ㄴ' to "5", 'ㄹ' to "5",                // ㄴ (ㄴ, ㄹ) ~ 5 on keypad
        'ㄷ' to "3", 'ㄸ' to "3", 'ㅌ' to "3",           // ㄷ (ㄷ, ㄸ, ㅌ) ~ 3 on keypad
        'ㅂ' to "7", 'ㅃ' to "7", 'ㅍ' to "7",           // ㅂ (ㅂ, ㅃ, ㅍ) ~ 7 on keypad
        'ㅅ' to "8", 'ㅆ' to "8",                // ㅅ (ㅅ, ㅆ) ~ 8 on keypad
        'ㅈ' to "9", 'ㅉ' to "9", 'ㅊ' to "9",           // ㅈ (ㅈ, ㅉ, ㅊ) ~ 9 on keypad
        'ㅁ' to "6", 'ㅎ' to "6",                // ㅁ, ㅎ ~ 6 on keypad
        'ㅇ' to "2",                             // ㅇ ~ 2 on keypad
        'ㅏ' to "2", 'ㅑ' to "2",                // ㅏ, ㅑ ~ 2 on keypad
        'ㅓ' to "3", 'ㅕ' to "3",                // ㅓ, ㅕ ~ 3 on keypad
        'ㅗ' to "4", 'ㅛ' to "4",                // ㅗ, ㅛ ~ 4 on keypad
        'ㅜ' to "5", 'ㅠ' to "5",                // ㅜ, ㅠ ~ 5 on keypad
        'ㅡ' to "6", 'ㅣ' to "6",                // ㅡ, ㅣ ~ 6 on keypad
        'ㅐ' to "7", 'ㅒ' to "7", 'ㅔ' to "7", 'ㅖ' to "7"   // ㅐ, ㅒ, ㅔ, ㅖ ~ 7 on keypad
    )
    val result = StringBuilder()
    // Only keys present in the jamo table produce output; every other character except digits is
    // skipped.
    for (char in this.lowercase()) {
        if (char.isDigit()) result.append(char)
        jamoToKeypad[char]?.let { result.append(it) }
    }
    return result.toString()
}

private fun String.latinToKeypad(): String {
    val latinToKeypadMap = mapOf(
        'a' to '2', 'b' to '2', 'c' to '2',  // a, b, c ~ 2 on keypad
        'd' to '3', 'e' to '3', 'f' to '3',  // d, e, f ~ 3 on keypad
        'g' to '4', 'h' to '4', 'i' to '4',  // g, h, i ~ 4 on keypad
        'j' to '5', 'k' to '5', 'l' to '5',  // j, k, l ~ 5 on keypad
        'm' to '6', 'n' to '6', 'o' to '6',  // m, n, o ~ 6 on keypad
        'p' to '7', 'q' to '7', 'r' to '7', 's' to '7',  // p, q, r, s ~ 7 on keypad
        't' to '8', 'u' to '8', 'v' to '8',  // t, u, v ~ 8 on keypad
        'w' to '9', 'x' to '9', 'y' to '9', 'z' to '9',  // w, x, y, z ~ 9 on keypad
        '*' to '*', '#' to '#', '+' to '+' // Special characters remain unchanged
    )
    val result = StringBuilder()
    // Characters outside the map, including spaces and accented letters, produce nothing. "Anna"
    // gives "2662".
    for (char in this.lowercase()) {
        if (char.isDigit()) result.append(char)
        latinToKeypadMap[char]?.let { result.append(it) }
    }
    return result.toString()
}

//TODO test Vietnamese
private fun String.vietnameseToKeypad(): String {
    // Vietnamese vowels with diacritics & latin characters mapped to appropriate keys
    val vietnameseToLatin = mapOf(
        'a' to '2', 'á' to '2', 'à' to '2', 'ả' to '2', 'ã' to '2', 'ạ' to '2', // a, á, à, ả, ã, ạ ~ 2 on keypad
        'ă' to '2', 'ắ' to '2', 'ằ' to '2', 'ẳ' to '2', 'ẵ' to '2', 'ặ' to '2', // ă, ắ, ằ, ẳ, ẵ, ặ ~ 2 on keypad
        'â' to '2', 'ấ' to '2', 'ầ' to '2', 'ẩ' to '2', 'ẫ' to '2', 'ậ' to '2', // â, ấ, ầ, ẩ, ẫ, ậ ~ 2 on keypad
        'b' to '2', 'c' to '2',  // b, c ~ 2 on keypad
        'd' to '3', 'đ' to '3',  // d, đ ~ 3 on keypad
        'e' to '3', 'é' to '3', 'è' to '3', 'ẻ' to '3', 'ẽ' to '3', 'ẹ' to '3', // e, é, è, ẻ, ẽ, ẹ ~ 3 on keypad
        'ê' to '3', 'ế' to '3', 'ề' to '3', 'ể' to '3', 'ễ' to '3', 'ệ' to '3', // ê, ế, ề, ể, ễ, ệ ~ 3 on keypad
        'g' to '4', 'h' to '4', '#' to '#', // g, h ~ 4 on keypad, special characters remain unchanged
        'i' to '4', 'í' to '4', 'ì' to '4', 'ỉ' to '4', 'ĩ' to '4', 'ị' to '4',  // i, í, ì, ỉ, ĩ, ị ~ 4 on keypad
        'j' to '5', '*' to '*', 'k' to '5', '+' to '+', 'l' to '5',  // j, k, l ~ 5 on keypad
        'm' to '6', 'n' to '6', 'o' to '6', 'ó' to '6', 'ò' to '6', 'ỏ' to '6', // o, ó, ò, ỏ ~ 6 on keypad
        'õ' to '6', 'ọ' to '6', 'ô' to '6', 'ố' to '6', 'ồ' to '6', 'ổ' to '6', // õ, ọ, ô, ố, ồ, ổ ~ 6 on keypad
        'ỗ' to '6', 'ộ' to '6', 'ơ' to '6', 'ớ' to '6', 'ờ' to '6', 'ở' to '6', // ỗ, ộ, ơ, ớ, ờ, ở ~ 6 on keypad
        'ỡ' to '6', 'ợ' to '6',
        'p' to '7', 'q' to '7', 'r' to '7', 's' to '7',  // p, q, r, s ~ 7 on keypad
        't' to '8', 'u' to '8', 'v' to '8', 'ú' to '8', 'ù' to '8', 'ủ' to '8', // u, ú, ù, ủ ~ 8 on keypad
        'ũ' to '8', 'ụ' to '8', 'ư' to '8', 'ứ' to '8', 'ự' to '8', 'ử' to '8', // ũ, ụ, ư, ứ, ự, ử ~ 8 on keypad
        'ữ' to '8', 'ừ' to '8',
        'w' to '9', 'x' to '9', 'y' to '9', 'z' to '9',  // w, x, y, z ~ 9 on keypad
    )

    val result = StringBuilder()
    // Only the precomposed forms listed map; anything else except digits is dropped.
    for (char in this.lowercase()) {
        if (char.isDigit()) result.append(char)
        vietnameseToLatin[char]?.let { result.append(it) }
    }
    return result.toString()
}

fun String.takeLastNineDigits(): String {
    // Return the input unchanged if it is not a phone number
    if (!isPhoneNumber()) return this

    val normalized = this.stripDiacritics()
    // Keeps the last nine characters; shorter input comes back whole. For example, "+33612345678"
    // (12 characters) gives start 3 and returns "612345678".
    val ix = max(0, normalized.length - 9)

    return normalized.substring(ix)
}
