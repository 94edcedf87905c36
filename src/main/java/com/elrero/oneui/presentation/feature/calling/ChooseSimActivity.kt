package com.elrero.oneui.presentation.feature.calling

import android.os.Bundle
import app.binding.DialogChooseSimBinding
import callerid.CallerInfoLoader
import app.ui2.PhoneAccountDialogFragment

class ChooseSimActivity : BaseChooseSimActivity<DialogChooseSimBinding>({ DialogChooseSimBinding.inflate(it, null, false) }) {

    lateinit var contactsHelper: CallerInfoLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PhoneAccountDialogFragment {
            // The call waits in SELECT_PHONE_ACCOUNT: the chosen account completes it, a cancel
            // disconnects it.
            val call = CallManager.getActiveCall()
            if (it != null) call?.phoneAccountSelected(it, false) else call?.disconnect()
            // With a SIM chosen the call goes on: the call screen opens for it.
            if (it != null && call != null) startActivity(CallingActivity.newIntent(this))
            // Finishes either way.
            finishAndRemoveTask()
        }.apply {
            show(supportFragmentManager, "SIM")
        }
    }

}
