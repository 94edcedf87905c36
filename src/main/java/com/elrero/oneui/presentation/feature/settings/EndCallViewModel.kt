/*
 * Exposes the app's settings store and its premium flag to the end-call screen, and persists a
 * chosen style index through runIO from BaseViewModel.
 */
package com.elrero.oneui.presentation.feature.settings

import base.fragment.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.settings.AppSettings
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import app.prefs.DataStorePreference

@HiltViewModel
class EndCallViewModel @Inject constructor(
  val dataStoreManager: AppSettings,
  private val io: CoroutineDispatcher
) : BaseViewModel(io) {
  private val _premiumState: DataStorePreference<Boolean> = dataStoreManager.premium
  val premiumState: DataStorePreference<Boolean>
    get() = _premiumState

  /**
   * Nothing is returned; callers see the new value through the preference's flow.
   */
  fun updateEndCallStyleValue(styleId: Int) {
    runIO {
      dataStoreManager.endcallStyleValue.setValue(styleId)
    }
  }
}
