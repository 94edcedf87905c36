/*
 * Holds the language picker's state: a fixed list of languages with one entry marked from the
 * stored preference, a filtered list for display, and the stored code read at construction.
 * Searching filters the full list by name on the io dispatcher and publishes the result, while
 * choosing a language only writes the new code to the preference on that same dispatcher. The
 * preference is read through a lazily created SharedPreference keyed "language_value", with the
 * device locale's language as its default.
 */
package com.elrero.oneui.presentation.feature.intro.language

import android.content.Context
import analytics.FirebaseConfigManager
import app.ads.NativeAdLoader
import app.model.LanguageItem
import app.prefs.OneShotLiveData
import app.prefs.SharedPreference
import app.settings.AppSettings
import base.fragment.BaseViewModel
import com.google.android.gms.ads.nativead.NativeAd
import com.elrero.oneui.OneApp
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.Locale

class LanguageViewModel(
    private val io: CoroutineDispatcher,
    private val appContext: Context,
    private val dataStoreManager: AppSettings,
    private val firebaseConfigManager: FirebaseConfigManager,
    private val nativeAdManager: NativeAdLoader,
) : BaseViewModel() {

    /**
     * The first use is the initialLanguage initializer during construction, so OneApp.instance
     * must already exist when this view model is built.
     */
    private val sharedPreference: SharedPreference<String> by lazy {
        SharedPreference(
            "language_value",
            Locale.getDefault().language,
            OneApp.instance
        )
    }

    private val languages: ArrayList<LanguageItem> by lazy {
        val list = arrayListOf(
            LanguageItem("GB", "English", "en", selected = false),
            LanguageItem("IN", "Hindi", "hi", selected = false),
            LanguageItem("ES", "Spanish", "es", selected = false),
            LanguageItem("FR", "French", "fr", selected = false),
            LanguageItem("PT", "Portuguese", "pt", selected = false),
            LanguageItem("KR", "Korean", "ko", selected = false),
            LanguageItem("RU", "Russian", "ru", selected = false),
            LanguageItem("TR", "Turkish", "tr", selected = false),
            LanguageItem("ZA", "Afrikaans", "af", selected = false),
            LanguageItem("ET", "Amharic", "am", selected = false),
            LanguageItem("CZ", "Czech", "cs", selected = false),
            LanguageItem("DE", "German", "de", selected = false),
            LanguageItem("HR", "Croatian", "hr", selected = false),
            LanguageItem("HU", "Hungarian", "hu", selected = false),
            LanguageItem("ID", "Indonesian", "id", selected = false),
            LanguageItem("IT", "Italian", "it", selected = false),
            LanguageItem("JP", "Japanese", "ja", selected = false),
            LanguageItem("NP", "Nepali", "ne", selected = false),
            LanguageItem("TH", "Thai", "th", selected = false),
            LanguageItem("UA", "Ukrainian", "uk", selected = false),
            LanguageItem("CN", "Chinese", "zh", selected = false),
            LanguageItem("VN", "Ti\u1ebfng Vi\u1ec7t", "vi", selected = false)
        )
        // With a stored "fr", French is marked. With nothing stored and a device language of "nl",
        // no entry matches and the fallback below applies.
        val selectedItem = list.find {
            it.languageCode ==
                sharedPreference.getPreference("language_value", Locale.getDefault().language)
        }
        if (selectedItem != null) {
            selectedItem.selected = true
        } else {
            // The saved language is not listed, so mark the last entry instead.
            list.last().selected = true
        }
        list
    }

    private val nativeAdLiveData = OneShotLiveData<Result<NativeAd>>()

    val filteredLanguages = OneShotLiveData<List<LanguageItem>>()

    /**
     * This is read once at construction. setLanguage changes neither this nor selectedLanguage, so
     * both keep the value that was stored when the view model was created.
     */
    val initialLanguage =
        sharedPreference.getPreference("language_value", Locale.getDefault().language)

    var selectedLanguage =
        sharedPreference.getPreference("language_value", Locale.getDefault().language)

    init {
        // Reading languages here builds the list and marks the selected entry before the first
        // value is published.
        filteredLanguages.setValue(languages)
    }

    fun searchLanguage(keyword: String) {
        scope.launch(io) {
            // An empty keyword matches every name and so gives the full list. The items are the
            // same objects as in languages, not copies.
            val filteredList =
                languages.filter { languageModel ->
                    languageModel.name.contains(keyword, ignoreCase = true)
                }
            filteredLanguages.postValue(filteredList)
        }
    }

    fun setLanguage(appLanguage: String) {
        scope.launch(io) {
            // This only persists the code. The list's selected flags and filteredLanguages are not
            // updated here.
            sharedPreference.setPreference("language_value", appLanguage)
        }
    }
}
