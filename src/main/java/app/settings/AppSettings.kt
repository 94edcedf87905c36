/*
 * Gathers the app's stored settings behind one object. Each property lazily wraps the shared
 * DataStore in a DataStorePreference with a fixed string key and a typed default. Callers read and
 * write settings through these wrappers, so every property uses the same Preferences store and
 * differs only in key, type and default. Kotlin's lazy is synchronized by default, so each
 * property is built once per AppSettings instance. Defaults that come from the clock, the locale
 * or other state are therefore fixed at first access, not when the object is constructed.
 */
package app.settings

import app.callscreen.callBackgroundIds
import util.TimeUtils
import app.prefs.DataStorePreference
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import java.util.Locale

/**
 * Keeps no state of its own beyond the DataStore it receives. Two AppSettings built over the same
 * DataStore address the same keys.
 */
class AppSettings(private val dataStore: DataStore<Preferences>) {
    /**
     * The key string, not the property name, identifies the stored entry. Renaming a key leaves
     * any earlier value under the old key unread, so keys must stay exactly as written, including
     * the upper-case ones such as NAV_SELECTED_ITEM.
     */
    val openAppCount: DataStorePreference<Int> by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "key_open_app_count", defaultValue = 0
        )
    }
    val endCallCount: DataStorePreference<Int> by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "key_end_call_count", defaultValue = 0
        )
    }

    /**
     * Has no declared type. It is inferred as DataStorePreference<Boolean> from the false default,
     * unlike its neighbours, which state their types.
     */
    val isRate by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "key_is_rate", defaultValue = false
        )
    }

    /**
     * Defaults to 1 rather than 0, so an unset value and an explicit 0 are different selections.
     */
    val navSelectedItem: DataStorePreference<Int> by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "NAV_SELECTED_ITEM", defaultValue = 1
        )
    }
    /**
     * The default is the language code of the JVM default locale, such as "en", read on first
     * access. A locale change later in the same process does not change this default for this
     * instance.
     */
    val language: DataStorePreference<String> by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "language_value", defaultValue = Locale.getDefault().language
        )
    }

    /**
     * Stored as a String whose default is "0", not as an Int. Code that reads or writes it must
     * use string values.
     */
    val callBackground: DataStorePreference<String> by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "CALL_BACKGROUND", defaultValue = "0"
        )
    }
    /**
     * One of eight slots, Two through Nine, with identical shape: a String with an empty default
     * and its own distinct key. Adding a slot needs a new key that no other property uses.
     */
    val fastNumberTwo: DataStorePreference<String> by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "fast_number_two", defaultValue = ""
        )
    }
    val fastNumberThree: DataStorePreference<String> by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "fast_number_three", defaultValue = ""
        )
    }
    val fastNumberFour: DataStorePreference<String> by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "fast_number_four", defaultValue = ""
        )
    }
    val fastNumberFive: DataStorePreference<String> by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "fast_number_five", defaultValue = ""
        )
    }
    val fastNumberSix: DataStorePreference<String> by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "fast_number_six", defaultValue = ""
        )
    }
    val fastNumberSeven: DataStorePreference<String> by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "fast_number_seven", defaultValue = ""
        )
    }
    val fastNumberEight: DataStorePreference<String> by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "fast_number_eight", defaultValue = ""
        )
    }
    val fastNumberNine: DataStorePreference<String> by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "fast_number_nine", defaultValue = ""
        )
    }
    /**
     * Inside the lazy block, callBackgroundIds is read only once per instance, on first access.
     */
    val premium: DataStorePreference<Boolean> by lazy {
        // The default is taken from callBackgroundIds only once, when this
        // property is first accessed. If that collection is empty at that moment, the default
        // passed in stays false for this instance, even if ids are added later.
        DataStorePreference(
            dataStore = dataStore, key = "premium", defaultValue = callBackgroundIds.isNotEmpty()
        )
    }
    /**
     * Defaults to 2, while the other Int style settings here default to 0.
     */
    val themeValue: DataStorePreference<Int> by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "theme_value", defaultValue = 2
        )
    }
    val wallpaperValue: DataStorePreference<Int> by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "wallpaper_value", defaultValue = 0
        )
    }
    val backgroundKeypad: DataStorePreference<Int> by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "background_keypad", defaultValue = 0
        )
    }
    val buttonKeypad: DataStorePreference<Int> by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "button_keypad", defaultValue = 0
        )
    }
    val contactDisplay: DataStorePreference<Int> by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "contact_display", defaultValue = 0
        )
    }
    val sortOrder: DataStorePreference<Int> by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "sort_order", defaultValue = 0
        )
    }
    val displayStyleValue: DataStorePreference<Int> by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "display_style_value", defaultValue = 0
        )
    }
    /**
     * Defaults to true, so it reads as true until something stores false.
     */
    val firstOpenApp: DataStorePreference<Boolean> by lazy {
        DataStorePreference(dataStore = dataStore, key = "first_open_app", defaultValue = true)
    }
    /**
     * Holds a String with an empty default. Any structure in the stored text is handled by
     * whatever code writes and reads it.
     */
    val keyAdConfig: DataStorePreference<String> by lazy {
        DataStorePreference(dataStore = dataStore, key = "key_ad_config", defaultValue = "")
    }
    val blurBackground: DataStorePreference<Boolean> by lazy {
        DataStorePreference(dataStore = dataStore, key = "blur_background", defaultValue = false)
    }
    val applyAllPoster: DataStorePreference<Boolean> by lazy {
        DataStorePreference(dataStore = dataStore, key = "apply_all_poster", defaultValue = false)
    }
    val hasUsePoster: DataStorePreference<Boolean> by lazy {
        DataStorePreference(dataStore = dataStore, key = "has_use_poster", defaultValue = false)
    }
    val hasUseFakeCall: DataStorePreference<Boolean> by lazy {
        DataStorePreference(dataStore = dataStore, key = "has_use_fake_call", defaultValue = false)
    }
    val hasUseSecretCaller: DataStorePreference<Boolean> by lazy {
        DataStorePreference(dataStore = dataStore, key = "has_use_secret_caller", defaultValue = false)
    }
    val canPushNotify: DataStorePreference<Boolean> by lazy {
        DataStorePreference(dataStore = dataStore, key = "can_push_notify", defaultValue = true)
    }

    val hasUseKeypadTheme: DataStorePreference<Boolean> by lazy {
        DataStorePreference(dataStore = dataStore, key = "has_use_keypad_theme", defaultValue = false)
    }

    /**
     * The timePush properties and the other timestamp-like fields are Long with a 0L default.
     * Writers must pass a Long, since the DataStorePreference type parameter is fixed here.
     */
    val timePushNotiPoster: DataStorePreference<Long> by lazy {
        DataStorePreference(dataStore = dataStore, key = "time_push_noti_poster", defaultValue = 0L)
    }

    val timePushFakeCall: DataStorePreference<Long> by lazy {
        DataStorePreference(dataStore = dataStore, key = "time_push_fake_call", defaultValue = 0L)
    }

    val timePushSecretCaller: DataStorePreference<Long> by lazy {
        DataStorePreference(dataStore = dataStore, key = "time_push_secret_caller", defaultValue = 0L)
    }

    val timePushKeypadTheme: DataStorePreference<Long> by lazy {
        DataStorePreference(dataStore = dataStore, key = "time_push_keypad_theme", defaultValue = 0L)
    }
    /**
     * Defaults to 0, like displayStyleValue, but it is a separate key, so the two settings are
     * stored independently.
     */
    val endcallStyleValue: DataStorePreference<Int> by lazy {
        DataStorePreference(
            dataStore = dataStore, key = "endcall_style_value", defaultValue = 0
        )
    }

    val timeShowInterOpen: DataStorePreference<Long> by lazy {
        DataStorePreference(dataStore = dataStore, key = "time_show_inter_open", defaultValue = 0L)
    }

    val timeShowInterApp: DataStorePreference<Long> by lazy {
        DataStorePreference(dataStore = dataStore, key = "time_show_inter_app", defaultValue = 0L)
    }

    val vibrateWhenAnswer: DataStorePreference<Boolean> by lazy {
        DataStorePreference(dataStore = dataStore, key = "vibrate_when_answer", defaultValue = false)
    }

    val vibrateWhenCallEnd: DataStorePreference<Boolean> by lazy {
        DataStorePreference(dataStore = dataStore, key = "vibrate_when_call_end", defaultValue = false)
    }

    /**
     * The two playtone settings default to true, while the two vibrate settings above default to
     * false.
     */
    val playtoneWhenCallConnect: DataStorePreference<Boolean> by lazy {
        DataStorePreference(dataStore = dataStore, key = "playtone_when_call_connect", defaultValue = true)
    }

    val playtoneWhenCallEnd: DataStorePreference<Boolean> by lazy {
        DataStorePreference(dataStore = dataStore, key = "playtone_when_call_end", defaultValue = true)
    }

    /**
     * Defaults to true under the upper-case key "DTMF_SOUND".
     */
    val dtmfSound: DataStorePreference<Boolean> by lazy {
        DataStorePreference(dataStore = dataStore, key = "DTMF_SOUND", defaultValue = true)
    }

    /**
     * Despite its name, this is a Long with a 0L default, like the timestamp fields.
     */
    val showInAd: DataStorePreference<Long> by lazy {
        DataStorePreference(dataStore = dataStore, key = "SHOW_IN_AD", defaultValue = 0L)
    }

    val blockRingtoneUnknownPhone: DataStorePreference<Boolean> by lazy {
        DataStorePreference(dataStore = dataStore, key = "block_ringtone_unknown_phone", defaultValue = false)
    }

    val blockUnknownPhone: DataStorePreference<Boolean> by lazy {
        DataStorePreference(dataStore = dataStore, key = "block_unknown_phone", defaultValue = false)
    }
    /**
     * timeTargetFakeCall and timeStartFakeCall are separate Long entries. Nothing here ties one to
     * the other, so any ordering between them is up to the callers.
     */
    val timeTargetFakeCall: DataStorePreference<Long> by lazy {
        DataStorePreference(dataStore = dataStore, key = "time_target_fake_call", defaultValue = 0L)
    }
    val timeStartFakeCall: DataStorePreference<Long> by lazy {
        DataStorePreference(dataStore = dataStore, key = "time_start_fake_call", defaultValue = 0L)
    }
    val nameFakeCall: DataStorePreference<String> by lazy {
        DataStorePreference(dataStore = dataStore, key = "name_fake_call", defaultValue = "")
    }
    /**
     * An Int that defaults to 10, unlike the Long time fields around it.
     */
    val timeFakeCall: DataStorePreference<Int> by lazy {
        DataStorePreference(dataStore = dataStore, key = "time_fake_call", defaultValue = 10)
    }

    val callCount: DataStorePreference<Int> by lazy {
        DataStorePreference(dataStore = dataStore, key = "call_count", defaultValue = 0)
    }

    /**
     * The default is computed once, on first access, as the current time minus twice
     * TimeUtils.intervalMillis(). For example, if now were 10,000 and intervalMillis() returned
     * 1,000, the default would be 10,000 - 2 * 1,000 = 8,000. It does not move forward if read
     * again later in the same instance.
     */
    val cleanTime: DataStorePreference<Long> by lazy {
        DataStorePreference(
            dataStore = dataStore,
            key = "clean_time",
            defaultValue = System.currentTimeMillis() - 2 * TimeUtils.intervalMillis()
        )
    }
    /**
     * Defaults to 100 rather than 0.
     */
    val ramAvailable: DataStorePreference<Int> by lazy {
        DataStorePreference(dataStore = dataStore, key = "ram_available", defaultValue = 100)
    }
    val notification: DataStorePreference<Boolean> by lazy {
        DataStorePreference(dataStore = dataStore, key = "notification", defaultValue = true)
    }

    /**
     * Uses the upper-case key "REVIEW_COUNT_KEY". It is an Int counter that starts at 0 and is
     * stored separately from callCount and the other counters.
     */
    val reviewCount: DataStorePreference<Int> by lazy {
        DataStorePreference(dataStore = dataStore, key = "REVIEW_COUNT_KEY", defaultValue = 0)
    }
}
