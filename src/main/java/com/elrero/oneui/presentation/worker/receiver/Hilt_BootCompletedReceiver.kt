package com.elrero.oneui.presentation.worker.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Hilt base of BootCompletedReceiver, as Hilt's processor would generate it: the receiver's
 * members are injected in [onReceive], before the subclass body runs. It has no injected members.
 */
abstract class Hilt_BootCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = Unit
}
