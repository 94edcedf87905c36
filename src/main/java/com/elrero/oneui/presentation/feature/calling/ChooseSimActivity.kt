package com.elrero.oneui.presentation.feature.calling

import android.os.Bundle
import app.binding.DialogChooseSimBinding
import callerid.CallerInfoLoader
import app.contacts.placeCall
import app.ui2.PhoneAccountDialogFragment

class ChooseSimActivity : BaseChooseSimActivity<DialogChooseSimBinding>(DialogChooseSimBinding::inflate) {

    lateinit var contactsHelper: CallerInfoLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PhoneAccountDialogFragment {
            if (it != null) {
                // Redials the active call's number through the chosen account; nothing is placed
                // without an active call or an account.
                val call = CallManager.getActiveCall()
                if (call != null) {
                    placeCall(
                        number = contactsHelper.getCallerInfo(
                            call
                        ).number, account = it
                    )
                }
            }
            // Finishes whether or not a call was placed.
            finishAndRemoveTask()
        }.apply {
            show(supportFragmentManager, "SIM")
        }
    }

}
