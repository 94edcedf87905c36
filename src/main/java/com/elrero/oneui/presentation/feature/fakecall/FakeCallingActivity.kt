package com.elrero.oneui.presentation.feature.fakecall

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import app.binding.FakeCallingBinding
import app.contacts.formatDuration
import app.settings.AppSettings
import com.bumptech.glide.RequestManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.mobile.icall.callios.dialer.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The fake incoming call that FakeCallFragment starts at once or FakeCallReceiver starts when the
 * scheduled FakeCallWorker fires: shows the stored caller name (over the lock screen, per the manifest) and rings
 * until it is answered (then a call timer runs) or declined.
 */
@AndroidEntryPoint
class FakeCallingActivity : HiltFakeCallingActivity<FakeCallingBinding>(FakeCallingBinding::inflate) {

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var analytics: FirebaseAnalytics

    @Inject
    lateinit var dataStoreManagerRef: RequestManager

    private val ringer by lazy { FakeCallRinger(this) }
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.callName.text = appSettings.nameFakeCall.valueBlocking.ifEmpty { getString(R.string.unknown_caller) }
        binding.callStatus.setText(R.string.incoming_call)
        binding.callingButtonContainer.visibility = View.GONE
        binding.acceptAction.setOnClickListener { accept() }
        binding.declineAction.setOnClickListener { endCall() }
        binding.hangupAction.setOnClickListener { endCall() }
        binding.endCallAction.setOnClickListener { endCall() }
        ringer.ring()
    }

    private fun accept() {
        ringer.stop()
        binding.incomingUnlockLayout.visibility = View.GONE
        binding.callingButtonContainer.visibility = View.VISIBLE
        var seconds = 0
        binding.callStatus.text = seconds.formatDuration()
        timer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.callStatus.text = (seconds++).formatDuration()
            }

            override fun onFinish() = Unit
        }.start()
    }

    private fun endCall() {
        ringer.stop()
        timer?.cancel()
        finish()
    }

    override fun onDestroy() {
        ringer.stop()
        timer?.cancel()
        super.onDestroy()
    }
}
