/*
 * Exposes three call-popup preferences from AppSettings and changes them only by handing each
 * setValue call to runIO, inherited from BaseViewModel, which is built with the same injected
 * dispatcher.
 */
package com.elrero.oneui.presentation.feature.settings

import app.prefs.DataStorePreference
import app.settings.AppSettings
import base.fragment.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher

class CallPopupSettingsViewModel(
    private val dataStoreManager: AppSettings,
    private val io: CoroutineDispatcher
) : BaseViewModel(io) {

    /**
     * The update methods below write through these same preference objects, not through
     * AppSettings directly.
     */
    val displayStyle: DataStorePreference<Int> = dataStoreManager.displayStyleValue
    val blockUnknownPhone: DataStorePreference<Boolean> = dataStoreManager.blockUnknownPhone

    val blockRingtoneUnknownPhone: DataStorePreference<Boolean> = dataStoreManager.blockRingtoneUnknownPhone
    fun updateDisplayStyleValue(value: Int) { runIO { displayStyle.setValue(value) } }
    fun updateBlockRingtoneUnknownPhoneDS(value: Boolean) { runIO { blockRingtoneUnknownPhone.setValue(value) } }
    fun updateBlockUnknownPhone(value: Boolean) { runIO { blockUnknownPhone.setValue(value) } }
}
