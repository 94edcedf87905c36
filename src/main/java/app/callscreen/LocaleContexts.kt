/*
 * Holds a date check for call timestamps and builds a Context whose resources use a given
 * language.
 */
package app.callscreen

import android.content.Context
import android.content.res.Configuration
import java.time.Instant
import java.time.ZoneId
import java.util.Locale

object LocaleContexts {

    /**
     * Compares calendar dates in the system time zone, not a 24-hour span. A call at 23:50
     * yesterday counts as older than one day at 00:10 today.
     */
    fun isOlderThanOneDay(timestamp: Long): Boolean {

        val callLocalDate = Instant.ofEpochMilli(timestamp)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()

        val currentLocalDate = Instant.ofEpochMilli(System.currentTimeMillis())
            .atZone(ZoneId.systemDefault())
            .toLocalDate()

        return callLocalDate.plusDays(1) <= currentLocalDate
    }

    fun getLocalizedContext(context: Context?, defaultLanguage: String): Context? {
        return wrapLocale(context, defaultLanguage)
    }

    private fun wrapLocale(context: Context?, language: String): Context? {
        return createLocalizedContext(context, language)
    }

    @Suppress("DEPRECATION")
    private fun createLocalizedContext(
        context: Context?,
        language: String
    ): Context? {
        // Side effects: this sets the JVM default locale and changes the configuration object
        // taken from the passed context's resources. A null context gives null.
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration: Configuration? = context?.resources?.configuration
        configuration?.setLocale(locale)
        configuration?.setLayoutDirection(locale)

        return if (configuration != null) context?.createConfigurationContext(
            configuration
        ) else null
    }
}
