package com.elrero.oneui.presentation.feature.details

class RefreshTriggerCoroutine(private val fragment: ContactDetailFragment) {
    suspend fun invokeRefresh(refresh: Boolean) {
        // Every call refreshes the listener, whether refresh is true or false.
        fragment.listener.refresh()
    }
}
