/*
 * Opens the fake call screen whenever a broadcast arrives, ignoring the intent's contents.
 */
package com.elrero.oneui.presentation.feature.fakecall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class FakeCallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val newIntent = Intent(context, FakeCallingActivity::class.java)
        // The receiver's context is not an activity, so a new task is required.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(newIntent)
    }
}
