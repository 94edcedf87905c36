/*
 * Manages the call-screen background picker: the chosen background id lives in
 * `dataStoreManager.callBackground`, and each action runs on the `io` dispatcher and posts its
 * result to a `OneShotLiveData`. Selecting or clearing a background writes that setting first and
 * then calls `loadListBackground`, which reads it back to mark the active entry. Saving a picked
 * image reports only the stored `File` and leaves list refreshing to the caller.
 */
package com.elrero.oneui.presentation.feature.settings

import android.content.Context
import android.net.Uri
import base.fragment.BaseViewModel
import app.callscreen.clearCallBackgroundFiles
import app.callscreen.findStorageFile
import app.callscreen.callBackgrounds
import app.callscreen.saveStorageBackground
import app.settings.AppSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.prefs.OneShotLiveData
import app.model.CallBackgroundModel
import java.io.File

class CallBackgroundViewModel(
    context: Context,
    val dataStoreManager: AppSettings,
    private val io: CoroutineDispatcher
) : BaseViewModel(io) {
    val backgroundList = OneShotLiveData<List<CallBackgroundModel>>()
    val savedFile = OneShotLiveData<File?>()

    fun updateCallBackground(context: Context, id: String) {
        scope.launch(io) {
            dataStoreManager.callBackground.setValue(id)
            loadListBackground(context)
        }
    }

    fun saveCallBackgroundFile(context: Context, uri: Uri) {
        scope.launch(io) {
            val savedCallBackgroundFile = saveStorageBackground(context, uri)
            // The posted value is `File?`, so observers must handle null.
            savedFile.postValue(savedCallBackgroundFile)
        }
    }

    fun loadListBackground(context: Context) {
        scope.launch(io) {
            val callBackgroundCurrent = dataStoreManager.callBackground.getValue()
            val storageBackgroundFile = context.findStorageFile()

            val backgroundListNew = arrayListOf<CallBackgroundModel>()
            backgroundListNew.addAll(callBackgrounds)
            // A background picked from storage is listed first
            if (storageBackgroundFile?.exists() == true) {
                val bg = CallBackgroundModel(
                    id = "bg_call_screen_storage",
                    resource = -1,
                    using = false
                )
                // Index 0 puts the storage entry ahead of the built-in backgrounds, and its id is
                // the same string that `clearCallBackground` checks.
                backgroundListNew.add(0, bg)
            }
            // `map` returns the same objects it is given, so setting `using` changes the entries
            // taken from `callBackgrounds` rather than copies.
            val backgroundListUpdated = backgroundListNew.map {
                it.using = it.id == callBackgroundCurrent
                it
            }
            backgroundList.postValue(backgroundListUpdated)
        }
    }

    fun clearCallBackground(context: Context) {
        scope.launch(io) {
            val callBackgroundCurrent = dataStoreManager.callBackground.getValue()
            // The setting is reset only while it points at the storage background, and before the
            // files are deleted.
            if (callBackgroundCurrent == "bg_call_screen_storage") {
                dataStoreManager.callBackground.setValue("0")
            }
            context.clearCallBackgroundFiles()
            // `loadListBackground` starts its own coroutine, so this one finishes without waiting
            // for the new list.
            loadListBackground(context)
        }
    }

}
