/*
 * Exposes the theme, contact name format and sort order preferences from AppSettings, each paired
 * with an update method that hands its setValue call to runIO from BaseViewModel, which is built
 * with the injected dispatcher.
 */
package com.elrero.oneui.presentation.feature.settings

import app.prefs.DataStorePreference
import app.settings.AppSettings
import base.fragment.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher

class DisplayOptionsViewModel(
    private val dataStoreManager: AppSettings,
    private val io: CoroutineDispatcher
) : BaseViewModel(io) {

    val theme: DataStorePreference<Int> = dataStoreManager.themeValue

    fun updateThemeValue(value: Int) { runIO { theme.setValue(value) } }

    /**
     * Backed by AppSettings.contactDisplay, just as sortBy is backed by sortOrder.
     */
    val nameFormat: DataStorePreference<Int> = dataStoreManager.contactDisplay
    fun updateNameFormatValue(value: Int) { runIO { nameFormat.setValue(value) } }

    val sortBy: DataStorePreference<Int> = dataStoreManager.sortOrder
    fun updateSortByValue(value: Int) { runIO { sortBy.setValue(value) } }
}
