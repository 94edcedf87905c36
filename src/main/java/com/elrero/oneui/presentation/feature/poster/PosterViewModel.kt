/*
 * Holds the state of a per-contact call-screen background picker and saves each choice through the
 * poster repository and the app settings. preData must run first: it loads or builds the contact's
 * poster, which the update methods later change in place through !!. It also emits the toggles and
 * the background list. Every action runs on the io dispatcher. Results go out through replayed
 * shared flows and one-shot live data.
 */
package com.elrero.oneui.presentation.feature.poster

import android.content.Context
import android.net.Uri
import android.os.Bundle
import base.fragment.BaseViewModel
import app.callscreen.CallThemes
import app.callscreen.saveBackgroundFile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.model.BackgroundModel
import app.model.ContactPosterModel
import app.prefs.DataStorePreference
import app.prefs.OneShotLiveData
import app.repository.ContactPosterRepository
import app.settings.AppSettings
import java.io.File

class PosterViewModel(
    private val dataStoreManager: AppSettings,
    private val contactPosterRepo: ContactPosterRepository,
    private val io: CoroutineDispatcher
) : BaseViewModel(io) {
    val enabledFlow: DataStorePreference<Boolean> = dataStoreManager.applyAllPoster
    /**
     * A replay of one keeps the latest value, so a collector that subscribes after preData still
     * receives it.
     */
    val itemsFlow = MutableSharedFlow<ArrayList<BackgroundModel>>(1)
    val blurFlow = MutableSharedFlow<Boolean>(1)
    val applyFlow = MutableSharedFlow<Boolean>(1)
    val savedFileLiveData = OneShotLiveData<File>()
    val posterLiveData = OneShotLiveData<ContactPosterModel?>()

    /**
     * Read blocking once at construction; a newly built poster uses it as its photo index.
     */
    private val defaultBackground = dataStoreManager.wallpaperValue.valueBlocking
    /**
     * Stays -1 until preData reads the bundle; passed on to saveBackgroundFile.
     */
    var contactId = -1
    private var poster: ContactPosterModel? = null
    /**
     * Index of the chosen built-in background, set by preData and updateBackgroundImage.
     */
    var selectedCount = 0

    fun handleOnOffApplyPoster() {
        scope.launch(io) {
            // Flips the stored flag and emits the new value. Turning it on copies selectedCount
            // into wallpaperValue, which holds the poster's photo id until another is picked.
            val isEnable = dataStoreManager.applyAllPoster.getValue()
            dataStoreManager.applyAllPoster.setValue(isEnable.not())
            applyFlow.emit(isEnable.not())
            if (isEnable.not()) {
                dataStoreManager.wallpaperValue.setValue(selectedCount)
            }
        }
    }

    fun handleOnOffBlur() {
        scope.launch(io) {
            val isEnable = dataStoreManager.blurBackground.getValue()
            dataStoreManager.blurBackground.setValue(isEnable.not())
            // Emits the new value so the view can show it without reading the setting again.
            blurFlow.emit(isEnable.not())
        }
    }


    fun preData(bundle: Bundle) {
        scope.launch(io) {

            val list: ArrayList<BackgroundModel> = arrayListOf()

            // getInt returns 0 when the key is absent.
            contactId = bundle.getInt("contact_id")
            poster = contactPosterRepo.getItemByContactId(contactId)

            // A contact with no saved poster gets one that uses the default wallpaper index and
            // has no local path. It is saved only once an update method runs.
            if (poster == null) {
                poster = ContactPosterModel(
                    photoId = defaultBackground,
                    contactId = contactId,
                    path = "",
                    isUseLocal = false
                )
            }

            if (poster == null) {
                CallThemes.callScreenBackgrounds.forEach {
                    list.add(BackgroundModel(it, false))
                }
            } else if (poster!!.isUseLocal) {
                CallThemes.callScreenBackgrounds.forEach {
                    list.add(BackgroundModel(it, false))
                }
            } else {
                // Marks the entry whose position equals photoId; for example, photoId 2 selects
                // the third background, and an id out of range selects none.
                CallThemes.callScreenBackgrounds.forEachIndexed { index, i ->
                    list.add(BackgroundModel(i, index == poster!!.photoId))
                }
            }


            selectedCount = poster!!.photoId

            blurFlow.emit(dataStoreManager.blurBackground.getValue())
            applyFlow.emit(dataStoreManager.applyAllPoster.getValue())
            itemsFlow.emit(list)
            // Uses postValue because this code runs off the main thread.
            posterLiveData.postValue(poster)
        }

    }

    fun saveCallBackgroundFile(context: Context, uri: Uri?) {
        scope.launch(io) {
            savedFileLiveData.postValue(
                saveBackgroundFile(
                    context,
                    uri,
                    contactId
                )
            )
        }
    }

    fun updateBackgroundImage(id: Int) {
        scope.launch(io) {
            selectedCount = id
            // Changes the shared poster object and saves it; this throws if preData has not set
            // poster yet.
            poster!!.apply {
                this.photoId = selectedCount
                this.isUseLocal = false
            }.also {
                contactPosterRepo.saveItem(it)
            }
            // While apply-all is on, the picked index also becomes the global wallpaper.
            if (dataStoreManager.applyAllPoster.getValue()) {
                dataStoreManager.wallpaperValue.setValue(selectedCount)
            }

            // Set on each built-in pick, but updateBackgroundPath does not set it.
            dataStoreManager.hasUsePoster.setValue(true)
        }
    }

    fun updateBackgroundPath(pathUrl: String) {
        scope.launch(io) {
            // photoId is left as it was; only the local flag and the path change.
            poster!!.apply {
                this.isUseLocal = true
                this.path = pathUrl
            }.also {
                contactPosterRepo.saveItem(it)
            }
        }
    }
}
