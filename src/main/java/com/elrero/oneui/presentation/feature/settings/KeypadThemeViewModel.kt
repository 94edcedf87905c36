/*
 * Builds the selectable keypad background and button image lists for a settings screen and saves
 * the user's picks. preData marks the entry whose index matches the current selection and emits
 * each list to a shared flow with a replay of one, so a later collector still gets the latest
 * list. The update methods change the in-memory index at once, then write it and the theme-in-use
 * flag on the io dispatcher.
 */
package com.elrero.oneui.presentation.feature.settings

import base.fragment.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.model.BackgroundModel
import app.settings.AppSettings
import app.callscreen.CallThemes

class KeypadThemeViewModel(
    val dataStoreManager: AppSettings,
    private val io: CoroutineDispatcher
) :
    BaseViewModel(io) {

    val keypadItems = MutableSharedFlow<ArrayList<BackgroundModel>>(1)
    val backgroundItems = MutableSharedFlow<ArrayList<BackgroundModel>>(1)

    /**
     * Read once at construction; after that, only the update methods change it.
     */
    var selectedKeypadIndex = dataStoreManager.backgroundKeypad.valueBlocking
        private set
    var selectedButtonIndex = dataStoreManager.buttonKeypad.valueBlocking
        private set

    fun preData() {
        scope.launch(io) {
            val backgrounds = ArrayList<BackgroundModel>()
            CallThemes.keypadBackgrounds.forEachIndexed { index, imageRes ->
                backgrounds.add(BackgroundModel(imageRes, selectedKeypadIndex == index))
            }
            keypadItems.emit(backgrounds)

            val items = ArrayList<BackgroundModel>()
            CallThemes.keypadSelectors.forEachIndexed { index, imageRes ->
                val isSelected = selectedButtonIndex == index
                items.add(BackgroundModel(imageRes, isSelected))
            }
            backgroundItems.emit(items)
        }
    }

    fun updateBackgroundImage(position: Int) {
        // This is set before the launch, so a preData call made before the write finishes still
        // marks the new item.
        selectedKeypadIndex = position
        scope.launch(io) {
            dataStoreManager.backgroundKeypad.setValue(position)
            dataStoreManager.hasUseKeypadTheme.setValue(true)
        }
    }

    fun updateButtonKeypad(position: Int) {
        selectedButtonIndex = position
        scope.launch(io) {
            dataStoreManager.buttonKeypad.setValue(position)
            dataStoreManager.hasUseKeypadTheme.setValue(true)
        }
    }
}
