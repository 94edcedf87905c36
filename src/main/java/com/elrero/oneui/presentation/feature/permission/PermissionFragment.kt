/*
 * Shows the call-log permission screen and, on a tap of the next button, asks the system to make
 * the app the default dialer. The result callback checks the dialer role itself rather than the
 * returned result. Only when the role is held does it open OneUIActivity and finish the host
 * activity.
 */
package com.elrero.oneui.presentation.feature.permission

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.CallLogPermissions
import com.elrero.oneui.presentation.OneUIActivity
import app.contacts.dialerRoleIntent
import app.contacts.isDefaultDialer
import app.contacts.runCatchIgnore
import app.ui.AppBarFragment

class PermissionFragment
    : AppBarFragment<CallLogPermissions>(CallLogPermissions::inflate) {

    // Registered while the fragment is constructed, since result launchers must be set up before
    // the fragment is started.
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPermissionResult(it)
        }

    override fun setupViews() {
        super.setupViews()
        binding.ivNext.setOnClickListener(::onButtonClick)
    }

    private fun requestPermission() {
        runCatchIgnore {
            launcher.launch(requireContext().dialerRoleIntent())
        }
    }

    private fun onButtonClick(view: View) {
        requestPermission()
    }

    private fun onPermissionResult(result: ActivityResult) {
        if (requireContext().isDefaultDialer()) {
            startActivity(OneUIActivity.createIntent(requireContext()))
            activity?.finish()
        }
    }
}
