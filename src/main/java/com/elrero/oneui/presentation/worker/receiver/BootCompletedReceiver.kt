/*
 * Receives broadcasts and only hands each one to its Hilt-generated base class.
 */
package com.elrero.oneui.presentation.worker.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BroadcastReceiver::class)
class BootCompletedReceiver : Hilt_BootCompletedReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        // Hilt's generated base performs injection here, so keep this call first.
        super.onReceive(context, intent)

    }
}
