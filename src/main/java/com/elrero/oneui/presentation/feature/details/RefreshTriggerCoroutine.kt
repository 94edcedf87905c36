package com.elrero.oneui.presentation.feature.details

class RefreshTriggerCoroutine(private val fragment: ContactDetailFragment) {
    suspend fun invokeRefresh(refresh: Boolean) {
        // Every call goes back, whether refresh is true or false.
        fragment.listener.navigateBack()
    }
}
