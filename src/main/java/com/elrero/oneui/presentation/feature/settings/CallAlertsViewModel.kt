/*
 * Exposes five boolean call-alert preferences taken from AppSettings. Each getter hands back a
 * preference object, and each update method writes one new value to the matching preference inside
 * runIO. All fields are read once, at construction, so getters and updates always act on the same
 * five preference objects.
 */
package com.elrero.oneui.presentation.feature.settings

import base.fragment.BaseViewModel
import app.settings.AppSettings
import kotlinx.coroutines.CoroutineDispatcher
import app.prefs.DataStorePreference

class CallAlertsViewModel(
    private val dataStoreManager: AppSettings,
    private val io: CoroutineDispatcher
) : BaseViewModel(io) {
    /**
     * These fields are cached at construction. A getter and its update method share one instance.
     */
    private val vibrateWhenAnswer = dataStoreManager.vibrateWhenAnswer
    private val vibrateWhenCallEnd = dataStoreManager.vibrateWhenCallEnd
    private val playToneWhenCallConnect = dataStoreManager.playtoneWhenCallConnect
    private val playToneWhenCallEnd = dataStoreManager.playtoneWhenCallEnd
    private val dtmfSound = dataStoreManager.dtmfSound

    /**
     * Returns the preference object itself rather than its current value, so the caller can read
     * or set it directly.
     */
    fun getDtmfSoundPreference(): DataStorePreference<Boolean> {
        return dtmfSound
    }

    fun getPlayToneWhenCallConnectPreference(): DataStorePreference<Boolean> {
        return playToneWhenCallConnect
    }

    fun getPlayToneWhenCallEndPreference(): DataStorePreference<Boolean> {
        return playToneWhenCallEnd
    }

    fun getVibrateWhenAnswerPreference(): DataStorePreference<Boolean> {
        return vibrateWhenAnswer
    }

    fun getVibrateWhenCallEndPreference(): DataStorePreference<Boolean> {
        return vibrateWhenCallEnd
    }

    /**
     * The five update methods differ only in which cached preference receives setValue.
     */
    fun updateVibrateWhenCallEnd(vibrate: Boolean) {
        runIO {
            vibrateWhenCallEnd.setValue(vibrate)
        }
    }

    fun updateDtmfSound(sound: Boolean) {
        runIO {
            dtmfSound.setValue(sound)
        }
    }

    fun updatePlayToneWhenCallConnect(play: Boolean) {
        runIO {
            playToneWhenCallConnect.setValue(play)
        }
    }

    fun updatePlayToneWhenCallEnd(play: Boolean) {
        runIO {
            playToneWhenCallEnd.setValue(play)
        }
    }

    fun updateVibrateWhenAnswer(vibrate: Boolean) {
        runIO {
            vibrateWhenAnswer.setValue(vibrate)
        }
    }
}
