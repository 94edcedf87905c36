/*
 * When run, this worker sends an explicit broadcast to FakeCallReceiver and reports success at
 * once. The receiver does the actual work.
 */
package com.elrero.oneui.notify.worker

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.elrero.oneui.presentation.feature.fakecall.FakeCallReceiver
import logging.Logger

class FakeCallWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        Logger.d("TomB---- doWork start fake call")
        // Gọi BroadcastReceiver
        val intent = Intent(applicationContext, FakeCallReceiver::class.java)
        // The component is named explicitly, so only FakeCallReceiver gets the broadcast. Success
        // does not wait for the receiver to finish.
        applicationContext.sendBroadcast(intent)
        return Result.success()
    }
}
