/*
 * Holds the wallpaper choice for the settings screen and saves a picked background image.
 * wallpaperValue is a copy read once from AppSettings when the view model is built.
 * setWallpaperValue changes only that copy, and updateWallpaperValue writes to storage through
 * runIO. The copy and the stored value can therefore differ until both are called.
 */
package com.elrero.oneui.presentation.feature.settings

import android.content.Context
import android.net.Uri
import app.callscreen.saveStorageBackground
import app.prefs.OneShotLiveData
import app.settings.AppSettings
import base.fragment.BaseViewModel
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class WallpaperViewModel(
    val dataStoreManager: AppSettings,
    private val io: CoroutineDispatcher
) : BaseViewModel(io) {

    /**
     * Read blocking, once, at construction.
     */
    private var wallpaperValue = dataStoreManager.wallpaperValue.valueBlocking
    fun getWallpaperValue(): Int = wallpaperValue

    fun setWallpaperValue(value: Int) {
        this.wallpaperValue = value
    }


    fun updateWallpaperValue(value: Int) {
        runIO {
            dataStoreManager.wallpaperValue.setValue(value)
        }
    }

    val wallpaperFile: OneShotLiveData<File> = OneShotLiveData()
    fun saveCallBackgroundFile(context: Context, uri: Uri) {
        scope.launch(io) {
            val file = saveStorageBackground(context, uri)
            // A null result posts nothing, so observers get no event when saving fails.
            file?.let { wallpaperFile.postValue(it) }
        }
    }
}
