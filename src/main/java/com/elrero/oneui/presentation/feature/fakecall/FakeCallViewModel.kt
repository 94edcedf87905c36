/*
 * Schedules and cancels a delayed fake call through WorkManager, and restores a pending countdown
 * from persisted settings. On construction it reads the stored start and target times, which are
 * compared with SystemClock.elapsedRealtime milliseconds. If the target is 1 ms to 600 s ahead, it
 * marks a call pending and exposes span and remaining; otherwise it reports idle. scheduleFakeCall
 * saves the start, target, name and delay, then replaces any "FAKE_CALL" work with a
 * FakeCallWorker. cancelScheduledFakeCall moves the stored target to now and cancels that work.
 */
package com.elrero.oneui.presentation.feature.fakecall

import android.content.Context
import android.os.SystemClock
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.await
import app.prefs.OneShotLiveData
import app.settings.AppSettings
import base.fragment.BaseViewModel
import com.elrero.oneui.notify.worker.FakeCallWorker
import logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class FakeCallViewModel(
    val dataStoreManager: AppSettings,
    private val io: CoroutineDispatcher
) : BaseViewModel(io) {
    private var idle = true
    private var timeTarget = dataStoreManager.timeTargetFakeCall.valueBlocking
    private var timeStart = dataStoreManager.timeStartFakeCall.valueBlocking
    val callName = dataStoreManager.nameFakeCall
    var selectedTime = dataStoreManager.timeFakeCall.valueBlocking
    val startStopState = OneShotLiveData<Boolean?>()

    /**
     * The largest option, 600, equals the upper bound of the 600 * 1000 ms window that init
     * checks.
     */
    val timeOptions: ArrayList<Int> = arrayListOf(
        0,
        10,
        30,
        60,
        90,
        120,
        180,
        240,
        300,
        600
    )

    private var span:Long = 0
    private var remaining: Long = 0

    fun getSpanValue(): Long {
        return span
    }

    fun getRemainingValue(): Long {
        return remaining
    }

    init {

        Logger.log("FakeCallLog get timeTarget : $timeTarget")
        // For example, a target 90 000 ms ahead falls in 1..600000, so the call counts as pending;
        // zero or negative means it already fired or was cancelled.
        val timeReminding = timeTarget - SystemClock.elapsedRealtime()
        if (timeReminding in 1..600 * 1000) {
            idle = false
            // Total countdown length: with start 1 000 and target 31 000, span is 30 000 ms.
            span = timeTarget - timeStart
            remaining = timeTarget - SystemClock.elapsedRealtime()
            startStopState.value = true
        } else {
            idle = true
            startStopState.value = false
        }
    }

    fun isIdle(): Boolean {
        return idle
    }

    private fun saveStartFakeCall(targetTime: Long, fakeCallName: String) {
        scope.launch {
            Logger.log("FakeCallLog save timeTarget : ${targetTime}")
            // The start is read inside the coroutine, after the caller computed targetTime, so
            // span can come out a few milliseconds shorter than the chosen delay.
            dataStoreManager.timeStartFakeCall.setValue(SystemClock.elapsedRealtime())
            dataStoreManager.timeTargetFakeCall.setValue(targetTime)
            callName.setValue(fakeCallName)
            dataStoreManager.timeFakeCall.setValue(selectedTime)
        }
    }
    private fun cancelFakeCall() {
        scope.launch {
            // Setting the target to now makes the remaining time at most zero at the next init, so
            // the state is restored as idle.
            dataStoreManager.timeTargetFakeCall.setValue(SystemClock.elapsedRealtime())
        }
    }

    fun handeStartStopFakeCall() {
        scope.launch(io) {
            val alarmOn: Boolean? = startStopState.value
            // A null value counts as false, so the first toggle posts true.
            startStopState.postValue(!(alarmOn ?: false))
            dataStoreManager.hasUseFakeCall.setValue(true)
        }
    }

    fun resetDelay() {
        scope.launch(io) {
            delay(300L)
            startStopState.postValue(false)
        }
    }

    fun scheduleFakeCall(context: Context, callName: String) {
        // idle is set in init and reset on cancel, so this reflects whether a call is still
        // pending from when the view model was created.
        if (!idle) {
            return
        }

        CoroutineScope(Dispatchers.Default).launch {
            // selectedTime is in seconds, so 30 gives a target 30 000 ms after now.
            val targetTime = SystemClock.elapsedRealtime() + selectedTime * 1000
            saveStartFakeCall(targetTime, callName)
            val workManager = WorkManager.getInstance(context)

            // Get the list of enqueued works by tag
            val workInfoListFuture = workManager.getWorkInfos(
                WorkQuery.Builder.fromTags(listOf("FAKE_CALL"))
                    .addStates(listOf(WorkInfo.State.ENQUEUED))
                    .build()
            )

            val workInfoList = workInfoListFuture.await()
            // Any enqueued request with the tag triggers cancelling all work under that tag before
            // the new request is built.
            workInfoList.forEach { workInfo ->
                if (workInfo.tags.contains("FAKE_CALL")) {
                    workManager.cancelAllWorkByTag("FAKE_CALL")
                }
            }

            // Create and enqueue the new WorkRequest
            val workRequest = OneTimeWorkRequestBuilder<FakeCallWorker>()
                .setInitialDelay(selectedTime.toLong(), TimeUnit.SECONDS)
                .addTag("FAKE_CALL")
                .build()

            // REPLACE also drops any existing unique work named "FAKE_CALL", whatever its state.
            workManager.enqueueUniqueWork(
                "FAKE_CALL",
                ExistingWorkPolicy.REPLACE,
                workRequest
            ).result.await()
        }
    }

    fun cancelScheduledFakeCall(context: Context) {
        // The call was enqueued as unique work "FAKE_CALL" (scheduleFakeCall).
        cancelFakeCall()
        // Clearing idle lets the next scheduleFakeCall pass its early return.
        idle = true
        WorkManager.getInstance(context).cancelUniqueWork("FAKE_CALL")
    }
}
