package app.model

/** One language of the language screen: the flag's country code, the shown name and the locale code. */
data class LanguageItem(
    val countryCode: String,
    val name: String,
    val languageCode: String,
    var selected: Boolean
)
